/*
 * Callbacks through which a player view is told of loading, pause and finish, and given decoded
 * YUV frames and audio bytes to show and play.
 */
package com.bridatix.camera.widget.media;

import java.nio.ByteBuffer;

public interface SDKVideoPlayState {

	//准备播放
	void readyPlay();
	//初始化结束,点击暂停,播放
	void readyPlayFinished();
	//实时播放视频
	void startPlayVideo(int nWidth, int nHeight, ByteBuffer y, ByteBuffer u, ByteBuffer v, long lNetworkFlowPerSecond);
	//暂停播放
	void pausePlayVideo();
	//视频播放结束
	void playVideoFinished();
	//初始化音频播放
	void initAudio();
	//暂停播放声音
	void pauseAudio();
	//播放音频数据
	void playAudio(byte[] inData, int offset, int nDataLen);
	
}
