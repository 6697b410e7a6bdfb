package com.cydenex.utility;

/* 객체 안에는 음성데이터와 타임스탬프정보가 들어 있다 */
public class AudioFrame {
    /* 음성데이터 */
    public byte[] rawData;
    /* 타임스탬프 정보 */
    public long pts;

    // AudioFrame 객체를 생성하면서 AudioFrame 내부 변수를 초기화
    public AudioFrame(byte[] rawData, long pts){
        // Keeps the caller's array as is, so later changes to it show through here.
        this.rawData = rawData;
        this.pts = pts;
    }
}
