/*
 * Plays streamed audio through one shared AudioTrack at 8000 Hz on the music stream; callers get
 * the holder via getInstance, call Start, feed bytes with writeData, then Stop or closeAudio.
 */
package com.bridatix.camera.opengl;

import android.media.AudioManager;
import android.media.AudioTrack;

import com.bridatix.camera.utils.Constants;

public class AudioTrackManager {

	public static AudioTrack _talkAudio = null;

	private AudioTrackManager() {
		// 输入采样率
		Constants.frequency = 8000;

		// The buffer is the smallest the platform accepts for these settings, and the constructor
		// also overwrites the shared Constants.frequency.
		int m_out_buf_size = AudioTrack.getMinBufferSize(8000,
				Constants.channelConfiguration, Constants.audionEncoding);
		if (_talkAudio == null) {
			_talkAudio = new AudioTrack(AudioManager.STREAM_MUSIC,
					Constants.frequency, Constants.channelConfiguration,
					Constants.audionEncoding, m_out_buf_size,
					AudioTrack.MODE_STREAM);
		}
	}

	/**
	 * 单例模式,返回一个AudioTrackManager对象
	 * 
	 * @return AudioTrackManager 一个AudioTrackManager对象
	 */
	public static AudioTrackManager getInstance() {
		return SingletonFactory.instance;
	}

	// 静态类,调用才会加载
	private static class SingletonFactory {
		/**
		 * Built on the first getInstance call, so the constructor runs only once.
		 */
		private static AudioTrackManager instance = new AudioTrackManager();
	}

	public void Start() {
		_talkAudio.play();
	}

	public void Stop() {
		_talkAudio.stop();
	}

	public void closeAudio() {
		Stop();
	}

	// 给音频设备传递音频数据
	public void writeData(byte[] writeData, int isOffset, int sWriteBytes) {
		_talkAudio.write(writeData, isOffset, sWriteBytes);
	}

}
