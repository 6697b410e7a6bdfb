package httpstub;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the HTTP stand-in: the MPEG transport stream muxer of the doorbell cloud's HLS segments
 * (what the doorbell's uploader writes). Only what a player needs for one H.264 track: each
 * segment starts with a PAT and a PMT (program 1, stream type 0x1B on PID 0x100); each frame is
 * one PES packet with its PTS (90 kHz), led by an access unit delimiter, its first TS packet
 * carrying the PCR (and the random access flag on key frames).
 */
public final class MpegTs {

    private static final int PMT_PID = 0x1000;
    private static final int VIDEO_PID = 0x100;
    /** the PTS of the first frame (as muxers start, 1.4 s) */
    private static final long FIRST_PTS = 126_000;
    private static final byte[] AUD = {0, 0, 0, 1, 9, (byte) 0xF0};

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final int[] counters = new int[0x2000];

    private MpegTs() {
    }

    /**
     * The segments of one stream of frames at fps frames a second, perSegment frames each; the
     * continuity counters run on from one segment to the next, as a segmenter cuts one stream.
     */
    public static List<byte[]> segments(List<byte[]> frames, int fps, int perSegment) {
        MpegTs ts = new MpegTs();
        List<byte[]> segments = new ArrayList<>();
        for (int first = 0; first < frames.size(); first += perSegment) {
            ts.out.reset();
            ts.segment(frames.subList(first, Math.min(frames.size(), first + perSegment)), first, fps);
            segments.add(ts.out.toByteArray());
        }
        return segments;
    }

    /** One segment: the frames from the first given (its index in the stream, for its PTS). */
    private void segment(List<byte[]> frames, int first, int fps) {
        section(0, new byte[]{0, 0x00, (byte) 0xB0, 13, 0, 1, (byte) 0xC1, 0, 0,
                0, 1, (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID});
        section(PMT_PID, new byte[]{0, 0x02, (byte) 0xB0, 18, 0, 1, (byte) 0xC1, 0, 0,
                (byte) (0xE0 | VIDEO_PID >> 8), (byte) VIDEO_PID, (byte) 0xF0, 0,
                0x1B, (byte) (0xE0 | VIDEO_PID >> 8), (byte) VIDEO_PID, (byte) 0xF0, 0});
        for (int i = 0; i < frames.size(); i++) {
            byte[] frame = frames.get(i);
            long pts = FIRST_PTS + (first + i) * 90_000L / fps;
            ByteArrayOutputStream pes = new ByteArrayOutputStream();
            int length = 3 + 5 + AUD.length + frame.length;
            pes.write(new byte[]{0, 0, 1, (byte) 0xE0, (byte) (length >> 8), (byte) length, (byte) 0x80, (byte) 0x80, 5,
                    (byte) (0x21 | (pts >> 29) & 0x0E), (byte) (pts >> 22), (byte) (0x01 | (pts >> 14) & 0xFE),
                    (byte) (pts >> 7), (byte) (0x01 | (pts << 1) & 0xFE)}, 0, 14);
            pes.write(AUD, 0, AUD.length);
            pes.write(frame, 0, frame.length);
            pes(pes.toByteArray(), pts - 9_000, (frame[4] & 0x1F) == 7);
        }
    }

    /** A PSI section (pointer field, table, then its CRC) in one packet, stuffed with 0xFF. */
    private void section(int pid, byte[] table) {
        byte[] payload = new byte[184];
        Arrays.fill(payload, (byte) 0xFF);
        System.arraycopy(table, 0, payload, 0, table.length);
        int crc = crc32(table, 1, table.length);
        for (int i = 0; i < 4; i++) {
            payload[table.length + i] = (byte) (crc >> 24 - 8 * i);
        }
        header(pid, true, true);
        out.write(payload, 0, payload.length);
    }

    private void pes(byte[] pes, long pcr, boolean key) {
        for (int at = 0; at < pes.length; ) {
            boolean first = at == 0;
            // adaptation field: length, flags and the PCR on the first packet; stuffing on the last
            int needed = first ? 8 : 0;
            int take = Math.min(pes.length - at, 184 - needed);
            int field = 184 - take;
            header(VIDEO_PID, first, field == 0);
            if (field > 0) {
                out.write(field - 1);
                if (field > 1) {
                    out.write((first ? 0x10 : 0) | (first && key ? 0x40 : 0));
                    int stuffing = field - 2;
                    if (first) {
                        long base = pcr & 0x1_FFFF_FFFFL;
                        out.write(new byte[]{(byte) (base >> 25), (byte) (base >> 17), (byte) (base >> 9), (byte) (base >> 1),
                                (byte) ((base & 1) << 7 | 0x7E), 0}, 0, 6);
                        stuffing -= 6;
                    }
                    for (int i = 0; i < stuffing; i++) {
                        out.write(0xFF);
                    }
                }
            }
            out.write(pes, at, take);
            at += take;
        }
    }

    private void header(int pid, boolean unitStart, boolean payloadOnly) {
        out.write(0x47);
        out.write((unitStart ? 0x40 : 0) | pid >> 8);
        out.write(pid & 0xFF);
        out.write((payloadOnly ? 0x10 : 0x30) | counters[pid]);
        counters[pid] = (counters[pid] + 1) & 0x0F;
    }

    /** CRC-32/MPEG-2 of the bytes from..to. */
    private static int crc32(byte[] bytes, int from, int to) {
        int crc = 0xFFFFFFFF;
        for (int i = from; i < to; i++) {
            crc ^= (bytes[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }
}
