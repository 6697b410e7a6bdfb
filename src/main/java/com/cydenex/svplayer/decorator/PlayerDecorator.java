/*
 * Wraps another IPlayer and forwards each call to it unchanged, so a subclass overrides only the
 * calls it alters. A subclass reaches the wrapped player through super; PlaybackBufferDecorator
 * relies on this by calling super.addVideoFrame to feed the real player, while its own
 * addVideoFrame override only queues.
 */
package com.cydenex.svplayer.decorator;

import android.media.MediaFormat;
import android.view.TextureView;

import com.cydenex.svplayer.CorePlayer.IPlayer;
import com.cydenex.svplayer.PlaybackMode;

import java.io.IOException;

public class PlayerDecorator implements IPlayer {

	/**
	 * Set only in the constructor and dereferenced by every call, so passing null makes each call
	 * throw NullPointerException.
	 */
	private IPlayer iPlayer;

	public PlayerDecorator(IPlayer iPlayer) {
		this.iPlayer = iPlayer;
	}

	@Override
	public boolean addVideoFrame(byte[] buffer, long timestampMS, boolean isKey) {
		// The wrapped player's result is returned unchanged; PlaybackBufferDecorator retries every
		// 10 ms while it is false.
		return iPlayer.addVideoFrame(buffer, timestampMS, isKey);
	}

	@Override
	public boolean addAudioFrame(byte[] buffer, long timestampMS) {
		return iPlayer.addAudioFrame(buffer, timestampMS);
	}

	@Override
	public long getPlayerBuffSize() {
		return iPlayer.getPlayerBuffSize();
	}

	@Override
	public void finishAddAVFrame() {
		iPlayer.finishAddAVFrame();
	}

	@Override
	public void resetFinishAddAVFrame() {
		iPlayer.resetFinishAddAVFrame();
	}

	@Override
	public void setupVideoDecoder(String playbackId, MediaFormat format) throws IOException {
		iPlayer.setupVideoDecoder(playbackId, format);
	}

	@Override
	public void setupPCM(int sampleRateInHz, int encoding, int channelConfig, int mode, int nSamples,
			int bufferSizeInBytes) {
		iPlayer.setupPCM(sampleRateInHz, encoding, channelConfig, mode, nSamples, bufferSizeInBytes);
	}

	@Override
	public void resume() {
		iPlayer.resume();
	}

	@Override
	public void pause() {
		iPlayer.pause();
	}

	@Override
	public void stop() {
		// PlaybackBufferDecorator reaches this only after both of its threads have stopped.
		iPlayer.stop();
	}

	@Override
	public void reset() {
		// PlaybackBufferDecorator calls this when a buffering episode ends.
		iPlayer.reset();
	}

	@Override
	public void resetForLocalPlayback() {
		iPlayer.resetForLocalPlayback();
	}

	@Override
	public void renderView() {
		iPlayer.renderView();
	}

	@Override
	public void notRenderView() {
		iPlayer.notRenderView();
	}

	@Override
	public void setIsPlayLive() {
		iPlayer.setIsPlayLive();
	}

	@Override
	public void setPlaybackMode(PlaybackMode playbackMode) {
		iPlayer.setPlaybackMode(playbackMode);
	}

	@Override
	public void setIsPlayRemotePlayback() {
		iPlayer.setIsPlayRemotePlayback();
	}

	@Override
	public void setAudioVolume(float volume) {
		iPlayer.setAudioVolume(volume);
	}

	@Override
	public void bufferFullException(int status) {
		iPlayer.bufferFullException(status);
	}

	@Override
	public long getVideoBuffSize() {
		return iPlayer.getVideoBuffSize();
	}

	@Override
	public long getAudioBuffSize() {
		return iPlayer.getAudioBuffSize();
	}

	@Override
	public long getVideoReleasePts() {
		return iPlayer.getVideoReleasePts();
	}

	@Override
	public long getAudioReleasePts() {
		return iPlayer.getAudioReleasePts();
	}

	@Override
	public long getDecoderBufferPts() {
		return iPlayer.getDecoderBufferPts();
	}

	@Override
	public float setFrameAvg(float frameAvg) {
		return iPlayer.setFrameAvg(frameAvg);
	}

	@Override
	public void speedUp(int flag) {
		// PlaybackBufferDecorator passes 1 to speed up and 0 otherwise; what the flag does is up
		// to the wrapped player.
		iPlayer.speedUp(flag);
	}

	@Override
	public TextureView getTextureView() {
		return iPlayer.getTextureView();
	}
}
