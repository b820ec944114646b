/*
 * Handler that turns message codes posted for a LoopView into work on the handler's thread: 1000
 * redraws the view, 2000 runs LoopView.smoothScroll on it, and 3000 calls its itemSelected; any
 * other code only reaches the base Handler.
 */
package com.bridatix.camera.pickerview.cumspickview;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final LoopView loopview;

    MessageHandler(LoopView loopview) {
        this.loopview = loopview;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1000) {
            loopview.invalidate();
        }
        if (paramMessage.what == 2000) {
            LoopView.smoothScroll(loopview);
        } else if (paramMessage.what == 3000) {
            loopview.itemSelected();
        }
        super.handleMessage(paramMessage);
    }
}
