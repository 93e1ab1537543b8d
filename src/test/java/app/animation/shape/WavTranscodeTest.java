/*
 * Builds a one-second 441 Hz stereo tone, wraps it in a WAV header, then strips that header again
 * to get the raw PCM a decoder would produce. That PCM is converted by PcmToWavConverter to 8 kHz
 * mono 8-bit. The result is checked through its header fields and by counting how often the
 * samples cross the midpoint, a count that stays near 882 only if the tone kept its pitch through
 * resampling.
 */
package app.animation.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// AudioTranscoder.transcode() reads the track's format under hidden key names (empty here), finds no
// mime type and reports failure before decoding; this runs its last step (resampleFile,
// which is PcmToWavConverter.convert; AudioTranscoder waits for AnalyticsLogger) on a WAV file's PCM.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WavTranscodeTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void decodedWavBecomesTheTargetFormat() throws Exception {
        // one second of a 441 Hz tone, 16-bit stereo at 44100 Hz, as a WAV file
        ByteBuffer pcm = ByteBuffer.allocate(44100 * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 44100; i++) {
            // At 44100 Hz a 441 Hz sine repeats every 100 samples, so the second holds 441 cycles
            // and 882 zero crossings.
            short s = (short) (12000 * Math.sin(2 * Math.PI * 441 * i / 44100.0));
            pcm.putShort(s).putShort(s);
        }
        File pcmFile = dir.newFile("voice.pcm");
        Files.write(pcmFile.toPath(), pcm.array());
        File source = new File(dir.getRoot(), "voice.wav");
        assertTrue(WavHeaderWriter.writeHeader(pcmFile.getPath(), source.getPath(), 44100, 2, 16));

        // what the decoder writes for it: 16-bit stereo PCM at 44100 Hz
        File decoded = dir.newFile("decoded.pcm");
        byte[] wav = Files.readAllBytes(source.toPath());
        // Skips the 44-byte canonical header that writeHeader put in front of the PCM.
        Files.write(decoded.toPath(), Arrays.copyOfRange(wav, 44, wav.length));

        File target = new File(dir.getRoot(), "target.wav");
        assertTrue(PcmToWavConverter.convert(decoded.getPath(), target.getPath(), 8000, 1, 8));
        ByteBuffer out = ByteBuffer.wrap(Files.readAllBytes(target.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Canonical WAV offsets are 22 for channel count, 24 for sample rate, 34 for bits per
        // sample and 40 for data size. One second of 8000 Hz mono 8-bit audio is 8000 data bytes.
        assertEquals(1, out.getShort(22));
        assertEquals(8000, out.getInt(24));
        assertEquals(8, out.getShort(34));
        assertEquals(8000, out.getInt(40));
        assertEquals(44 + 8000, out.capacity());
        int crossings = 0;
        // 8-bit WAV samples are unsigned with 128 as silence, so a crossing is a change between
        // below 128 and at-or-above 128. Starting at 45 compares each data byte with the one
        // before it, the first data byte being at 44.
        for (int i = 45; i < out.capacity(); i++) {
            if ((out.get(i - 1) & 0xFF) < 128 != (out.get(i) & 0xFF) < 128) crossings++;
        }
        // 441 cycles at 8000 Hz still give about 882 crossings; the delta of 4 allows for samples
        // that land near the midpoint.
        assertEquals(882, crossings, 4);
    }
}
