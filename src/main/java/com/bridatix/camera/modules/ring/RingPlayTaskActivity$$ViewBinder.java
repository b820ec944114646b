/*
 * Connects the views of an inflated RingPlayTaskActivity layout to the activity's fields and
 * routes taps and touches on them back into the activity. bind runs against a view source and
 * looks up each required id through the Finder. It casts each view to its field's declared type,
 * stores it on the target, and for many views attaches listeners that forward to the target's
 * onClick or textViewOnClick. unbind later clears the same fields. The source must already hold
 * every id looked up here, so bind has to run after the layout exists, and unbind makes sense only
 * after bind.
 */
package com.bridatix.camera.modules.ring;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

/**
 * The type parameter lets one binder serve RingPlayTaskActivity or any subclass of it. Every
 * listener created in bind captures the target passed to that call, so events keep reaching that
 * one instance.
 */
public class RingPlayTaskActivity$$ViewBinder<T extends com.bridatix.camera.modules.ring.RingPlayTaskActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Works through the ids strictly in sequence. If an id is missing from source,
     * findRequiredView throws and bind stops there: fields before that point are assigned, later
     * fields stay unset, and later views get no listeners. The string passed with each id names
     * the field and handler it feeds and is only used to build that error message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before the next
        // findRequiredView overwrites it. Moving a setOnClickListener below the following lookup
        // would wire the wrong view.
        View view;
        // tv_title is looked up only for its field and gets no listener, like the three lookups
        // after it.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // castView converts the found View to the type of tvTitle. If the layout declares a
        // different widget class under tv_title, the cast fails and bind aborts with an exception
        // naming this field.
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.linear_timeTool,
                "field 'linearTimeTool'");
        target.linearTimeTool = finder.castView(view, R.id.linear_timeTool,
                "field 'linearTimeTool'");
        view = finder.findRequiredView(source, R.id.linear_card,
                "field 'linearCard'");
        target.linearCard = finder.castView(view, R.id.linear_card,
                "field 'linearCard'");
        view = finder.findRequiredView(source, R.id.real_flow, "field 'realFlow'");
        target.realFlow = finder.castView(view, R.id.real_flow, "field 'realFlow'");
        // prevday, resultText and nextday share one pattern: the view is stored and then given a
        // click listener. All three taps arrive at the same target.onClick, which must tell them
        // apart by the view passed as p0.
        view = finder.findRequiredView(source, R.id.prevday, "field 'prevday' and method 'onClick'");
        target.prevday = finder.castView(view, R.id.prevday, "field 'prevday'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap reaches onClick only once. doClick is the hook it calls
        // for an accepted click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself, so the handler receives the same object stored
                // in the matching field.
                target.onClick(p0);
            }
        });
        // resultText is wired exactly like prevday; its error text lists both the field and the
        // onClick method it feeds.
        view = finder.findRequiredView(source, R.id.result_text, "field 'resultText' and method 'onClick'");
        target.resultText = finder.castView(view, R.id.result_text, "field 'resultText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.nextday, "field 'nextday' and method 'onClick'");
        target.nextday = finder.castView(view, R.id.nextday, "field 'nextday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.real_tips, "field 'realTips'");
        target.realTips = finder.castView(view, R.id.real_tips, "field 'realTips'");
        // btnCot gets both a click listener and a touch listener. Android calls the touch listener
        // first. When textViewOnClick returns true, the touch is consumed, the view's own touch
        // handling is skipped and no click is produced. So onClick fires for this view only when
        // textViewOnClick returns false for the gesture.
        view = finder.findRequiredView(source, R.id.btnCot, "field 'btnCot', method 'onClick', and method 'textViewOnClick'");
        target.btnCot = finder.castView(view, R.id.btnCot, "field 'btnCot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A plain OnTouchListener, not debounced: every MotionEvent, whether down, move or up,
        // reaches textViewOnClick.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // The handler's boolean is returned unchanged, so it alone decides whether this
                // view's click listener can still fire.
                return target.textViewOnClick(p0, p1);
            }
        });
        // Same dual wiring as btnCot. The same onClick and textViewOnClick methods serve both
        // views and must use p0 to tell them apart.
        view = finder.findRequiredView(source, R.id.btnCot2, "field 'btnCot2', method 'onClick', and method 'textViewOnClick'");
        target.btnCot2 = finder.castView(view, R.id.btnCot2, "field 'btnCot2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.textViewOnClick(p0, p1);
            }
        });
        // From here through btnTalk, each view gets only a debounced click listener, and all of
        // them forward to the single onClick.
        view = finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
        target.btnVoice = finder.castView(view, R.id.btnVoice, "field 'btnVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnVoice2, "field 'btnVoice2' and method 'onClick'");
        target.btnVoice2 = finder.castView(view, R.id.btnVoice2, "field 'btnVoice2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnVideoTape, "field 'btnVideoTape' and method 'onClick'");
        target.btnVideoTape = finder.castView(view, R.id.btnVideoTape, "field 'btnVideoTape'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnVideoTape2, "field 'btnVideoTape2' and method 'onClick'");
        target.btnVideoTape2 = finder.castView(view, R.id.btnVideoTape2, "field 'btnVideoTape2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Forwards to the same onClick as the voice and tape buttons. A change to how onClick
        // dispatches on its view argument affects all of them at once.
        view = finder.findRequiredView(source, R.id.btnTalk, "field 'btnTalk' and method 'onClick'");
        target.btnTalk = finder.castView(view, R.id.btnTalk, "field 'btnTalk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // streamSetting, liveBtnSet, tipLive, thoughVideo and waitVideo follow the same
        // store-then-click pattern.
        view = finder.findRequiredView(source, R.id.stream_setting, "field 'streamSetting' and method 'onClick'");
        target.streamSetting = finder.castView(view, R.id.stream_setting, "field 'streamSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.live_btn_set, "field 'liveBtnSet' and method 'onClick'");
        target.liveBtnSet = finder.castView(view, R.id.live_btn_set, "field 'liveBtnSet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tip_live, "field 'tipLive' and method 'onClick'");
        target.tipLive = finder.castView(view, R.id.tip_live, "field 'tipLive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.though_video, "field 'thoughVideo' and method 'onClick'");
        target.thoughVideo = finder.castView(view, R.id.though_video, "field 'thoughVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wait_video, "field 'waitVideo' and method 'onClick'");
        target.waitVideo = finder.castView(view, R.id.wait_video, "field 'waitVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // firmVideo, titleVideo and menuPagefooter are stored only. No listener is attached, so
        // any reaction to them must be set up by the activity itself.
        view = finder.findRequiredView(source, R.id.firm_video, "field 'firmVideo'");
        target.firmVideo = finder.castView(view, R.id.firm_video, "field 'firmVideo'");
        view = finder.findRequiredView(source, R.id.title_video, "field 'titleVideo'");
        target.titleVideo = finder.castView(view, R.id.title_video, "field 'titleVideo'");
        view = finder.findRequiredView(source, R.id.menu_pagefooter, "field 'menuPagefooter'");
        target.menuPagefooter = finder.castView(view, R.id.menu_pagefooter, "field 'menuPagefooter'");
        // The views whose fields start with btnFs or btnVoiceFs are separate views from the
        // similarly named buttons above. Each has its own listener, and the target receives clicks
        // from both sets through the same onClick.
        view = finder.findRequiredView(source, R.id.btn_voice_fs_voice, "field 'btnVoiceFsVoice' and method 'onClick'");
        target.btnVoiceFsVoice = finder.castView(view, R.id.btn_voice_fs_voice, "field 'btnVoiceFsVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_fs_video, "field 'btnFsVideo' and method 'onClick'");
        target.btnFsVideo = finder.castView(view, R.id.btn_fs_video, "field 'btnFsVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_fs_talkback, "field 'btnFsTalkback' and method 'onClick'");
        target.btnFsTalkback = finder.castView(view, R.id.btn_fs_talkback, "field 'btnFsTalkback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnFsScot is the one btnFs view given both listeners. The same touch-first rule as
        // btnCot applies.
        view = finder.findRequiredView(source, R.id.btn_fs_scot, "field 'btnFsScot', method 'onClick', and method 'textViewOnClick'");
        target.btnFsScot = finder.castView(view, R.id.btn_fs_scot, "field 'btnFsScot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.textViewOnClick(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_fs_stream, "field 'btnFsStream' and method 'onClick'");
        target.btnFsStream = finder.castView(view, R.id.btn_fs_stream, "field 'btnFsStream'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // progressImage and line1Lay are field-only bindings.
        view = finder.findRequiredView(source, R.id.progress_image, "field 'progressImage'");
        target.progressImage = finder.castView(view, R.id.progress_image, "field 'progressImage'");
        view = finder.findRequiredView(source, R.id.line1_lay, "field 'line1Lay'");
        target.line1Lay = finder.castView(view, R.id.line1_lay, "field 'line1Lay'");
        // btnPlayBack gets only a touch listener. No click listener is set here, so any tap
        // behaviour for it comes from textViewOnClick handling raw MotionEvents.
        view = finder.findRequiredView(source, R.id.btnPlayBack, "field 'btnPlayBack' and method 'textViewOnClick'");
        target.btnPlayBack = finder.castView(view, R.id.btnPlayBack, "field 'btnPlayBack'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.textViewOnClick(p0, p1);
            }
        });
        // btnDynamic and btnFullScreen below follow the same touch-only wiring as btnPlayBack.
        view = finder.findRequiredView(source, R.id.btnDynamic, "field 'btnDynamic' and method 'textViewOnClick'");
        target.btnDynamic = finder.castView(view, R.id.btnDynamic, "field 'btnDynamic'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.textViewOnClick(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.btnFullScreen, "field 'btnFullScreen' and method 'textViewOnClick'");
        target.btnFullScreen = finder.castView(view, R.id.btnFullScreen, "field 'btnFullScreen'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.textViewOnClick(p0, p1);
            }
        });
        // btnFsBtnDynamic and btnFsBtnPlayBack take the opposite route from btnDynamic and
        // btnPlayBack: they are click-only and debounced.
        view = finder.findRequiredView(source, R.id.btn_fs_btnDynamic, "field 'btnFsBtnDynamic' and method 'onClick'");
        target.btnFsBtnDynamic = finder.castView(view, R.id.btn_fs_btnDynamic, "field 'btnFsBtnDynamic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_fs_btnPlayBack, "field 'btnFsBtnPlayBack' and method 'onClick'");
        target.btnFsBtnPlayBack = finder.castView(view, R.id.btn_fs_btnPlayBack, "field 'btnFsBtnPlayBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnLivePlay is the last touch-only view; like btnPlayBack, it never reaches onClick
        // through this binder.
        view = finder.findRequiredView(source, R.id.btnLivePlay, "field 'btnLivePlay' and method 'textViewOnClick'");
        target.btnLivePlay = finder.castView(view, R.id.btnLivePlay, "field 'btnLivePlay'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.textViewOnClick(p0, p1);
            }
        });
        // btnFullScreen2 carries both listeners, like btnCot. btnFullScreen above has only the
        // touch listener, and btnFsBtnFullScreen below has only the click listener.
        view = finder.findRequiredView(source, R.id.btnFullScreen2, "field 'btnFullScreen2', method 'onClick', and method 'textViewOnClick'");
        target.btnFullScreen2 = finder.castView(view, R.id.btnFullScreen2, "field 'btnFullScreen2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.textViewOnClick(p0, p1);
            }
        });
        // Click-only, like the other btnFs views except btnFsScot.
        view = finder.findRequiredView(source, R.id.btn_fs_btnFullScreen, "field 'btnFsBtnFullScreen' and method 'onClick'");
        target.btnFsBtnFullScreen = finder.castView(view, R.id.btn_fs_btnFullScreen, "field 'btnFsBtnFullScreen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rulerView, flRulerContent and tvTimingVideo are stored with a cast and no listener.
        view = finder.findRequiredView(source, R.id.ruler_view, "field 'rulerView'");
        target.rulerView = finder.castView(view, R.id.ruler_view, "field 'rulerView'");
        view = finder.findRequiredView(source, R.id.fl_ruler_content, "field 'flRulerContent'");
        target.flRulerContent = finder.castView(view, R.id.fl_ruler_content, "field 'flRulerContent'");
        view = finder.findRequiredView(source, R.id.tv_timing_video, "field 'tvTimingVideo'");
        target.tvTimingVideo = finder.castView(view, R.id.tv_timing_video, "field 'tvTimingVideo'");
        // Nothing is cast here; the field is assigned the plain View, so it is declared as View or
        // a supertype of it. The same holds for vFamilyRemindLegend and vMotionDetectingLegend.
        view = finder.findRequiredView(source, R.id.v_timing_video_legend, "field 'vTimingVideoLegend'");
        target.vTimingVideoLegend = view;
        // btnRego and wifiLive further down are the remaining click-only views in this part of the
        // layout.
        view = finder.findRequiredView(source, R.id.btn_rego, "field 'btnRego' and method 'onClick'");
        target.btnRego = finder.castView(view, R.id.btn_rego, "field 'btnRego'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_family_remind, "field 'tvFamilyRemind'");
        target.tvFamilyRemind = finder.castView(view, R.id.tv_family_remind, "field 'tvFamilyRemind'");
        view = finder.findRequiredView(source, R.id.v_family_remind_legend, "field 'vFamilyRemindLegend'");
        target.vFamilyRemindLegend = view;
        view = finder.findRequiredView(source, R.id.tv_motion_detecting, "field 'tvMotionDetecting'");
        target.tvMotionDetecting = finder.castView(view, R.id.tv_motion_detecting,
                "field 'tvMotionDetecting'");
        // As with the other legend views, a missing id still throws, even though no cast can fail.
        view = finder.findRequiredView(source, R.id.v_motion_detecting_legend, "field 'vMotionDetectingLegend'");
        target.vMotionDetectingLegend = view;
        view = finder.findRequiredView(source, R.id.wifi_live, "field 'wifiLive' and method 'onClick'");
        target.wifiLive = finder.castView(view, R.id.wifi_live, "field 'wifiLive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views from ivLeftMore through realplayerP2perrorTxt are stored only, except
        // btnBackVideo, which also forwards clicks to onClick.
        view = finder.findRequiredView(source, R.id.iv_left_more, "field 'ivLeftMore'");
        target.ivLeftMore = finder.castView(view, R.id.iv_left_more, "field 'ivLeftMore'");
        view = finder.findRequiredView(source, R.id.iv_right_more, "field 'ivRightMore'");
        target.ivRightMore = finder.castView(view, R.id.iv_right_more, "field 'ivRightMore'");
        view = finder.findRequiredView(source, R.id.iv_talk_audio_tip, "field 'ivTalkAudioTip'");
        target.ivTalkAudioTip = finder.castView(view, R.id.iv_talk_audio_tip, "field 'ivTalkAudioTip'");
        view = finder.findRequiredView(source, R.id.ll_istalk_tip_lay, "field 'llIstalkTipLay'");
        target.llIstalkTipLay = finder.castView(view, R.id.ll_istalk_tip_lay, "field 'llIstalkTipLay'");
        view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
        target.frame = finder.castView(view, R.id.frame, "field 'frame'");
        view = finder.findRequiredView(source, R.id.headerA, "field 'headerA'");
        target.headerA = finder.castView(view, R.id.headerA, "field 'headerA'");
        view = finder.findRequiredView(source, R.id.activity_fun_real_player, "field 'activityFunRealPlayer'");
        target.activityFunRealPlayer = finder.castView(view, R.id.activity_fun_real_player, "field 'activityFunRealPlayer'");
        // btnBackVideo is the last view given a listener in bind.
        view = finder.findRequiredView(source, R.id.btn_back_video, "field 'btnBackVideo' and method 'onClick'");
        target.btnBackVideo = finder.castView(view, R.id.btn_back_video, "field 'btnBackVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.live_title_rl, "field 'liveTitleRl'");
        target.liveTitleRl = finder.castView(view, R.id.live_title_rl, "field 'liveTitleRl'");
        view = finder.findRequiredView(source, R.id.realplayer_dataflow_txt, "field 'realplayerDataflowTxt'");
        target.realplayerDataflowTxt = finder.castView(view, R.id.realplayer_dataflow_txt, "field 'realplayerDataflowTxt'");
        view = finder.findRequiredView(source, R.id.realplayer_p2perror_txt, "field 'realplayerP2perrorTxt'");
        target.realplayerP2perrorTxt = finder.castView(view, R.id.realplayer_p2perror_txt, "field 'realplayerP2perrorTxt'");
        // The field name glView differs from the id gl_SurfaceViewPlay1. The error text uses the
        // field name, so a missing-view message will mention glView, not the id.
        view = finder.findRequiredView(source, R.id.gl_SurfaceViewPlay1, "field 'glView'");
        target.glView = finder.castView(view, R.id.gl_SurfaceViewPlay1, "field 'glView'");
    }

    /**
     * Sets each field assigned in bind back to null, in the same order, so the target no longer
     * holds these views. Listeners set in bind stay on the views, and handlers reached after
     * unbind see these fields as null.
     */
    @Override
    public void unbind(T target) {
        // Calling unbind without a prior bind, or calling it twice, only writes null again; no
        // lookup or cast happens here.
        target.tvTitle = null;
        target.linearTimeTool = null;
        target.linearCard = null;
        target.realFlow = null;
        target.prevday = null;
        target.resultText = null;
        target.nextday = null;
        target.realTips = null;
        target.btnCot = null;
        target.btnCot2 = null;
        target.btnVoice = null;
        target.btnVoice2 = null;
        target.btnVideoTape = null;
        target.btnVideoTape2 = null;
        target.btnTalk = null;
        target.streamSetting = null;
        target.liveBtnSet = null;
        target.tipLive = null;
        target.thoughVideo = null;
        target.waitVideo = null;
        target.firmVideo = null;
        target.titleVideo = null;
        target.menuPagefooter = null;
        target.btnVoiceFsVoice = null;
        target.btnFsVideo = null;
        target.btnFsTalkback = null;
        target.btnFsScot = null;
        target.btnFsStream = null;
        target.progressImage = null;
        target.line1Lay = null;
        target.btnPlayBack = null;
        target.btnDynamic = null;
        target.btnFullScreen = null;
        target.btnFsBtnDynamic = null;
        target.btnFsBtnPlayBack = null;
        target.btnLivePlay = null;
        target.btnFullScreen2 = null;
        target.btnFsBtnFullScreen = null;
        target.rulerView = null;
        target.flRulerContent = null;
        target.tvTimingVideo = null;
        target.vTimingVideoLegend = null;
        target.btnRego = null;
        target.tvFamilyRemind = null;
        target.vFamilyRemindLegend = null;
        target.tvMotionDetecting = null;
        target.vMotionDetectingLegend = null;
        target.wifiLive = null;
        target.ivLeftMore = null;
        target.ivRightMore = null;
        target.ivTalkAudioTip = null;
        target.llIstalkTipLay = null;
        target.frame = null;
        target.headerA = null;
        target.activityFunRealPlayer = null;
        target.btnBackVideo = null;
        target.liveTitleRl = null;
        target.realplayerDataflowTxt = null;
        target.realplayerP2perrorTxt = null;
        // glView is the last field bound and the last one cleared. Keeping the two lists aligned
        // matters when a view is added to both methods.
        target.glView = null;
    }
}
