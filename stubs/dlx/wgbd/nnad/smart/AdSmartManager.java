// Stand-in for dlx.wgbd.nnad.smart.AdSmartManager (obfuscated ad library, not served): counts, per slot and waterfall position, the loads that filled and those that did not.
package dlx.wgbd.nnad.smart;

import java.util.HashMap;
import java.util.Map;

public final class AdSmartManager {
    /** Per slot id: for each waterfall position, {filled, unfilled} load counts. */
    private static final Map<String, int[][]> RESULTS = new HashMap<>();

    private final String slotId;
    private final int positions;

    public AdSmartManager(String slotId, int positions, int bestLineLow, int bestLineHigh) {
        this.slotId = slotId;
        this.positions = positions;
    }

    /** Records one load at a position: filled is 1 when it gave an ad, 0 when it did not. */
    public void recordResult(int position, int filled, Object session) {
        synchronized (RESULTS) {
            int[][] counts = RESULTS.get(slotId);
            if (counts == null || counts.length < positions) {
                counts = new int[positions][2];
                RESULTS.put(slotId, counts);
            }
            if (position >= 0 && position < counts.length) {
                counts[position][filled == 1 ? 0 : 1]++;
            }
        }
    }

}
