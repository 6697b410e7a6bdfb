/*
 * Encodes raw audio chunks to AAC with an Android MediaCodec encoder and writes each encoded
 * frame, preceded by a 7-byte ADTS header, to audio.aac in the app's external files directory. The
 * constructor opens the file, configures and starts the codec and caches its buffer arrays.
 * offerEncoder then feeds one chunk and drains whatever output is ready. close stops the codec and
 * flushes the file, so it must come last.
 */
package com.cydenex.svplayer;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.cydenex.utility.AppUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AACConverter {

    private String mediaType = "OMX.qcom.audio.decoder.aac";
    /**
     * Fetched once after start(); indexes returned by the dequeue calls select entries in these
     * arrays.
     */
    ByteBuffer[] inputBuffers = null;
    ByteBuffer[] outputBuffers = null;
    /**
     * Used only in log messages, counting offered chunks and written frames.
     */
    int inputCount = 0, writeCount = 0;
    private BufferedOutputStream outputStream;
    private MediaCodec mediaCodec;

    public AACConverter(String dirPath) {
        // FileOutputStream without append truncates any earlier audio.aac.
        File file = new File(AppUtils.mContext1.getExternalFilesDir(null), "audio.aac");
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            Log.e("AudioEncoder", "outputStream initialized");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, 8000);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        // offerEncoder puts each whole chunk into one codec input buffer, so callers should keep
        // chunks within this size.
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 3200);

        mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();
        inputBuffers = mediaCodec.getInputBuffers();
        outputBuffers = mediaCodec.getOutputBuffers();
    }

    /**
     * The codec is released here, so the instance cannot encode again afterwards.
     */
    public void close() {
        try {
            mediaCodec.stop();
            mediaCodec.release();
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void offerEncoder(byte[] input, int pts) {

        Log.e("AudioEncoder", input.length + " is coming, input count = "+(inputCount++)
                +", audio pts = "+pts);
        // Waits up to 5000 microseconds for a free input buffer. If none is free the chunk is
        // dropped, but ready output is still drained below.
        int inputBufferIndex = mediaCodec.dequeueInputBuffer(5000);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
            ((Buffer) inputBuffer).clear();
            inputBuffer.put(input);
            mediaCodec.queueInputBuffer(inputBufferIndex, 0, input.length, pts, 0);
        }
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // Output reads use a zero timeout, so this call does not wait for the encoder to produce
        // a frame. The loop stops once nothing more is ready.
        int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
        // Any negative index, including the codec's status codes, ends the loop.
        while (outputBufferIndex >= 0) {
            int outBitsSize = bufferInfo.size;
            // each raw AAC frame gets a 7-byte ADTS header
            int outPacketSize = outBitsSize + 7;
            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
            ((Buffer) outputBuffer).position(bufferInfo.offset);
            ((Buffer) outputBuffer).limit(bufferInfo.offset + outBitsSize);
            // Example: a 300-byte raw frame gives a 307-byte packet, with the header in bytes 0 to
            // 6 and the data copied in from offset 7.
            byte[] outData = new byte[outPacketSize];
            addADTStoPacket(outData, outPacketSize);
            outputBuffer.get(outData, 7, outBitsSize);
            ((Buffer) outputBuffer).position(bufferInfo.offset);
            try {
                outputStream.write(outData, 0, outData.length);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("AudioEncoder", outData.length + " bytes written, write count = "+(writeCount++)
                    +", write pts = "+pts);
            mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
            outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
        }
    }

    /**
     * fullPacketLength must count the 7 header bytes, because ADTS stores the total frame length.
     */
    public void addADTStoPacket(byte[] packet, int fullPacketLength) {
        int profile = 2;
        int freqIdx = 11;
        int chanCfg = 1;
        // These bytes hold the ADTS sync word, with MPEG-2 set and no CRC.
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        // The header fields are fixed: profile 2 (LC), frequency index 11 and channel config 1.
        // These match the 8000 Hz mono format set in the constructor.
        packet[2] = (byte) ((((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2)) & 0xFF);
        // The 13-bit length is split across bytes 3 to 5. For 307, byte 3 = 64 + (307 >> 11) =
        // 0x40, byte 4 = 307 >> 3 = 0x26, byte 5 = ((307 & 7) << 5) + 0x1F = 0x7F. Byte 2 above is
        // (1 << 6) + (11 << 2) = 0x6C.
        packet[3] = (byte) ((((chanCfg & 0x3) << 6) + (fullPacketLength >> 11)) & 0xFF);
        packet[4] = (byte) (((fullPacketLength & 0x7FF) >> 3) & 0xFF);
        packet[5] = (byte) (((fullPacketLength & 7) << 5) + 0x1F);
        // Together with the low five bits of byte 5, this sets buffer fullness to all ones and
        // declares one raw data block per frame.
        packet[6] = (byte) 0xFC;
    }

    /**
     * Creates the file only if it is missing. An IOException is printed and not rethrown.
     */
    public void touch(File file) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
