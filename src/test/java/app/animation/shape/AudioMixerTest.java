package app.animation.shape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AudioMixerTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    // The voice ends before the background sound: past its end only the background is heard, and only the
    // bytes read are written.
    @Test
    public void shortVoiceReadMixesSilenceNotStaleBytes() throws Exception {
        byte[] voice = new byte[2048 + 100];
        java.util.Arrays.fill(voice, (byte) 0x10);
        byte[] background = new byte[4096 + 8];
        File voiceFile = dir.newFile("voice.pcm");
        File backgroundFile = dir.newFile("bg.pcm");
        File out = dir.newFile("out.pcm");
        Files.write(voiceFile.toPath(), voice);
        Files.write(backgroundFile.toPath(), background);
        try (RandomAccessFile in1 = new RandomAccessFile(voiceFile, "r");
             RandomAccessFile in2 = new RandomAccessFile(backgroundFile, "r");
             RandomAccessFile mixed = new RandomAccessFile(out, "rw")) {
            AudioMixer.mixPcmData(in1, in2, mixed, background.length, 1f, 1f);
        }
        byte[] expected = new byte[background.length];
        System.arraycopy(voice, 0, expected, 0, voice.length);
        assertArrayEquals(expected, Files.readAllBytes(out.toPath()));
    }

    // The voice copied ahead of the background is exactly the start offset: none for a background that starts at
    // once (as the adjust screen mixes it), a part block otherwise.
    @Test
    public void copyAheadOfTheBackgroundTakesOnlyTheStartOffset() throws Exception {
        File voiceFile = dir.newFile("voice.pcm");
        Files.write(voiceFile.toPath(), new byte[4096]);
        for (int start : new int[]{0, 100}) {
            File out = dir.newFile("out" + start + ".pcm");
            try (RandomAccessFile in = new RandomAccessFile(voiceFile, "r");
                 RandomAccessFile copied = new RandomAccessFile(out, "rw")) {
                AudioMixer.copyBytes(in, copied, start);
            }
            assertEquals(start, out.length());
        }
    }
}
