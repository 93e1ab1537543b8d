/*
 * Holds an ad configuration that Gson reads and writes through the SerializedName keys: slots,
 * each with an ordered list of ad units, DSP entries, an optional bottom config and key/value
 * extras. The find methods scan these lists linearly and return the first match. isValid walks the
 * whole tree and stops at the first broken field. toByteArray encodes the JSON produced by
 * toString. The nested value classes supply defaults and derived views of raw fields, such as
 * lifetime in milliseconds or ad size width and height.
 */
package app.animation.shape;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ddw.paz.log.LocalLogTag;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@LocalLogTag("AdConfigBean")
public final class AdConfigBean implements Serializable, BytePayload {
    @SerializedName("version")
    @NotNull
    public final String version = StringResolver.resolve("");

    @SerializedName("segment_id")
    @NotNull
    public final String segmentId;

    /**
     * Config update interval.
     */
    @SerializedName("update_interval")
    public final int updateInterval;

    /**
     * isValid passes only if this list holds at least one slot. findSlot matches its entries by
     * slotId.
     */
    @SerializedName("slot_list")
    public final ArrayList<SlotConfig> slotList = new ArrayList<SlotConfig>();

    /**
     * isValid accepts an empty list, but each entry present needs a name and a non-negative
     * lifetime.
     */
    @SerializedName("dsp_info")
    public final ArrayList<DspInfo> dspInfoList = new ArrayList<DspInfo>();

    @SerializedName("bottom_config_v1")
    @Nullable
    public BottomConfig bottomConfig;

    @SerializedName("extra")
    @Nullable
    public final ArrayList<KeyValue> extras = new ArrayList<KeyValue>();

    /**
     * Used only as the bound of the first Random draw in isValid, so it must stay positive:
     * Random.nextInt throws IllegalArgumentException on a bound of zero or less.
     */
    public int seed = 12_333;

    @Nullable
    public final SlotConfig findSlot(@Nullable String slotId) {
        for (SlotConfig slotConfig : slotList) {
            if (slotConfig != null && slotConfig.slotId != null && Checks.equal(slotConfig.slotId, slotId)) {
                return slotConfig;
            }
        }
        return null;
    }

    @Nullable
    public final DspInfo findDspInfo(@NotNull String dspName) {
        Checks.checkParameterIsNotNull(dspName, StringResolver.resolve(""));
        for (DspInfo dspInfo : dspInfoList) {
            if (dspInfo != null && dspInfo.name != null && Checks.equal(dspInfo.name, dspName)) {
                return dspInfo;
            }
        }
        return null;
    }

    @Nullable
    public final String findExtraValue(@NotNull String key) {
        Checks.checkParameterIsNotNull(key, StringResolver.resolve(""));
        String value = null;
        // A null or empty extras list, or an empty key, returns null without scanning. Otherwise
        // the first entry whose key matches supplies the value, even when that value is null.
        if (extras != null && !extras.isEmpty() && !TextUtils.isEmpty(key)) {
            for (KeyValue extra : extras) {
                if (extra != null && Checks.equal(key, extra.key)) {
                    value = extra.value;
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Checks run in a fixed order and the first failure decides the result: version, update
     * interval, DSP list, slot list, then each DSP entry, then each slot with its ad units. Before
     * returning false, the code logs the offending index.
     */
    public final boolean isValid() {
        boolean result = true;
        if (TextUtils.isEmpty(version)) {
            result = false;
            AdLogger.log(StringResolver.resolve(""));

            // Random draws whose results are not used
            Random random = new Random();
            int x = random.nextInt(seed);
            random.nextInt(x > 10 ? 12 : 11_122);
        } else if (updateInterval < 60) {
            result = false;
            AdLogger.log(StringResolver.resolve(""));
        } else if (updateInterval > 24 * 60 * 60) {
            result = false;
            AdLogger.log(StringResolver.resolve(""));
        } else if (dspInfoList == null) {
            result = false;
            AdLogger.log(StringResolver.resolve(""));
        } else if (slotList == null || slotList.isEmpty()) {
            result = false;
            AdLogger.log(StringResolver.resolve(""));
        } else {
            // An empty DSP list skips this loop and passes. A DSP entry with an empty name or a
            // negative lifetime stops validation at its index a.
            int length = dspInfoList.size();
            for (int a = 0; a < length; a++) {
                DspInfo dspInfo = dspInfoList.get(a);
                Checks.checkNotNull(dspInfo, StringResolver.resolve(""));
                if (dspInfo == null) {
                    AdLogger.logFormat(StringResolver.resolve(""), a);
                    return false;
                } else if (TextUtils.isEmpty(dspInfo.name)) {
                    AdLogger.logFormat(StringResolver.resolve(""), a);
                    result = false;
                } else if (dspInfo.lifetime < 0) {
                    AdLogger.logFormat(StringResolver.resolve(""), a);
                    result = false;
                }
                if (!result) {
                    return false;
                }
            }

            length = slotList.size();
            for (int a = 0; a < length; a++) {
                SlotConfig slotConfig = slotList.get(a);
                Checks.checkNotNull(slotConfig, StringResolver.resolve(""));
                if (slotConfig == null) {
                    AdLogger.logFormat(StringResolver.resolve(""), a);
                    return false;
                } else if (TextUtils.isEmpty(slotConfig.slotId)) {
                    AdLogger.logFormat(StringResolver.resolve(""), a);
                    result = false;
                } else if (TextUtils.isEmpty(slotConfig.slotName)) {
                    AdLogger.logFormat(StringResolver.resolve(""), a);
                    result = false;
                } else if (slotConfig.sequenceFlows == null) {
                    AdLogger.logFormat(StringResolver.resolve(""), a);
                    result = false;
                } else {
                    // An empty sequenceFlows list is accepted. Each ad unit needs both a DSP name
                    // and an ad unit id, and a failure logs the slot index a and the flow index b.
                    int flowLength = slotConfig.sequenceFlows.size();

                    for (int b = 0; b < flowLength; b++) {
                        AdUnit flow = slotConfig.sequenceFlows.get(b);
                        Checks.checkNotNull(flow, StringResolver.resolve(""));
                        if (flow == null) {
                            result = false;
                            AdLogger.logFormat(StringResolver.resolve(""), a, b);
                            break;
                        } else {
                            if (TextUtils.isEmpty(flow.dspName)) {
                                AdLogger.logFormat(StringResolver.resolve(""), a, b);
                                result = false;
                            } else if (TextUtils.isEmpty(flow.adUnitId)) {
                                AdLogger.logFormat(StringResolver.resolve(""), a, b);
                                result = false;
                            }
                            if (!result) {
                                break;
                            }
                        }
                    }
                }

                if (!result) {
                    return false;
                }
            }
        }

        return result;
    }

    @Override
    @NotNull
    public byte[] toByteArray() {
        String value = toString();
        // Encodes the JSON from toString with Charsets.utf8, so the payload is the same text that
        // toString returns.
        Charset charset = Charsets.utf8;
        if (value != null) {
            byte[] payload = value.getBytes(charset);
            Checks.checkNotNull(payload, StringResolver.resolve(""));
            return payload;
        } else {
            throw new AdConfigException(StringResolver.resolve(""));
        }
    }

    @Override
    @NotNull
    public String toString() {
        // Builds a new Gson instance on each call. Fields without a SerializedName, such as seed,
        // are written under their field names.
        String s = new Gson().toJson(this);
        Checks.checkNotNull(s, StringResolver.resolve(""));
        return s;
    }

    /**
     * One entry of extras, looked up by findExtraValue. Key and value may both be null.
     */
    public final class KeyValue implements Serializable {
        @SerializedName("key")
        @Nullable
        public String key;
        @SerializedName("value")
        @Nullable
        public String value;

        public KeyValue() {
        }

        @Override
        @NotNull
        public String toString() {
            return StringResolver.resolve("") + key + '\'' + StringResolver.resolve("") + value + '\'' + '}';
        }
    }


    public final class DspInfo implements Serializable {
        @SerializedName("name")
        @Nullable
        public String name;
        @SerializedName("lifetime")
        public int lifetime;
        @SerializedName("timeout")
        public long timeout;

        /**
         * Multiplies by a long so that large lifetimes do not overflow int: a lifetime of 30 gives
         * 30000.
         */
        public final long lifetimeMillis() {
            return lifetime * 1_000L;
        }

        public DspInfo() {
        }
    }

    /**
     * Optional bottom settings. isValid does not inspect them, so any values here pass validation.
     */
    public final class BottomConfig implements Serializable {
        @SerializedName("native_bottom_enable")
        public boolean nativeBottomEnable;
        @SerializedName("native_bottom_img_url")
        @NotNull
        public String nativeBottomImgUrl;
        @SerializedName("inter_bottom_enable")
        public boolean interBottomEnable;
        @SerializedName("inter_bottom_img_url")
        @NotNull
        public String interBottomImgUrl;
        @SerializedName("native_guide_package_name")
        @Nullable
        public String nativeGuidePackageName;
        @SerializedName("native_guide_package_url")
        @Nullable
        public String nativeGuidePackageUrl;

        public BottomConfig() {
        }
    }

    /**
     * A single ad slot. isValid requires slotId, slotName and a non-null sequenceFlows list, and
     * the ad units in that list keep their configured order.
     */
    public final class SlotConfig implements Serializable {
        @SerializedName("slot_id")
        @NotNull
        public String slotId;
        @SerializedName("slot_name")
        @NotNull
        public String slotName;
        @SerializedName("open_status")
        public boolean openStatus;
        @SerializedName("cache_strategy")
        public int cacheStrategy;
        @SerializedName("load_strategy")
        public int loadStrategy;
        @SerializedName("native_switch")
        public int nativeSwitch;
        @SerializedName("preload_n_flow")
        public int preloadNFlow;
        @SerializedName("ad_best_line_high")
        public int adBestLineHigh;
        @SerializedName("ad_best_line_low")
        public int adBestLineLow;
        @SerializedName("sequence_flow")
        public ArrayList<AdUnit> sequenceFlows;

        public SlotConfig() {
        }

        /**
         * Only the value 1 enables native. A value of 0, 2 or anything else gives false.
         */
        public final boolean isNativeEnabled() {
            return nativeSwitch == 1;
        }

        @Override
        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder().append(StringResolver.resolve("")).append(slotId)
                    .append('\'').append(StringResolver.resolve("")).append(slotName).append('\'')
                    .append(StringResolver.resolve("")).append(openStatus).append(StringResolver.resolve(""))
                    .append(cacheStrategy).append(StringResolver.resolve("")).append(loadStrategy)
                    .append(StringResolver.resolve("")).append(nativeSwitch).append(StringResolver.resolve(""))
                    .append(preloadNFlow).append(StringResolver.resolve("")).append(adBestLineHigh)
                    .append(StringResolver.resolve("")).append(adBestLineLow).append(StringResolver.resolve(""))
                    .append(sequenceFlows);
            return builder.append('}').toString();
        }
    }


    /**
     * One ad unit in a slot's sequence_flow. Because Gson uses the no-arg constructor, these
     * initialisers stay in place as defaults for keys the JSON lacks: 1 impression and a limit of
     * 1000.
     */
    public static final class AdUnit implements Serializable {
        @SerializedName("dsp_name")
        @NotNull
        public String dspName = "";
        @SerializedName("ad_unit_id")
        @NotNull
        public String adUnitId = "";
        @SerializedName("bottom_adn_name")
        @NotNull
        public final String bottomAdnName;
        @SerializedName("bottom_ad_id")
        @NotNull
        public String bottomAdId = "";
        @SerializedName("impressions")
        public int impressions = 1;
        @SerializedName("limit")
        public int limit = 1_000;
        @SerializedName("ad_size")
        public final String adSize;
        @SerializedName("ad_error_num")
        public int adErrorNum;

        public AdUnit() {
            bottomAdnName = "";
            adSize = "";
        }

        @NotNull
        public final String getAdUnitId() {
            return adUnitId;
        }

        /**
         * A stored 0 is rewritten to 1 in the field before returning, so a JSON value of 0 reads
         * as 1. Negative values are returned unchanged.
         */
        public final int getImpressions() {
            if (impressions == 0) {
                impressions = 1;
            }
            return impressions;
        }

        /**
         * Follows the same rule as getImpressions: a stored 0 becomes 1000 and stays that way in
         * the field.
         */
        public final int getLimit() {
            if (limit == 0) {
                limit = 1_000;
            }
            return limit;
        }

        /**
         * Splits adSize on the resolved delimiter and parses the first part only when there are
         * exactly two parts; parts "320" and "50" give 320. Any other part count leaves
         * Integer.MIN_VALUE. A non-numeric part or a failure while splitting is caught and also
         * gives Integer.MIN_VALUE.
         */
        public final int getAdSizeWidth() {
            int result = Integer.MIN_VALUE;
            try {
                if (adSize != null) {
                    String delimiter = StringResolver.resolve("");
                    String[] array = new StringSplitter(delimiter).split(adSize, 0).toArray(new String[0]);
                    if (array != null) {
                        String[] size = (String[]) array;
                        if (size.length == 2) {
                            Integer value = Integer.valueOf(size[0]);
                            Checks.checkNotNull(value, StringResolver.resolve(""));
                            result = value;
                        }

                    } else {
                        throw new AdConfigException(StringResolver.resolve(""));
                    }
                } else {
                    Checks.throwNpe();
                }
            } catch (Exception e) {
                return Integer.MIN_VALUE;
            }
            return result;
        }

        /**
         * Mirrors getAdSizeWidth but parses the second part, so parts "320" and "50" give 50. Any
         * other shape gives Integer.MIN_VALUE.
         */
        public final int getAdSizeHeight() {
            int result = Integer.MIN_VALUE;
            try {
                if (adSize != null) {
                    String delimiter = StringResolver.resolve("");
                    String[] array = new StringSplitter(delimiter).split(adSize, 0).toArray(new String[0]);
                    if (array != null) {
                        String[] size = (String[]) array;
                        if (size.length == 2) {
                            Integer value = Integer.valueOf(size[1]);
                            Checks.checkNotNull(value, StringResolver.resolve(""));
                            result = value;
                        }

                    } else {
                        throw new AdConfigException(StringResolver.resolve(""));
                    }
                } else {
                    Checks.throwNpe();
                }
            } catch (Exception e) {
                return Integer.MIN_VALUE;
            }
            return result;
        }

        @Override
        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder().append(StringResolver.resolve("")).append(dspName)
                    .append('\'').append(StringResolver.resolve("")).append(adUnitId).append('\'')
                    .append(StringResolver.resolve("")).append(impressions).append(StringResolver.resolve(""))
                    .append(limit).append(StringResolver.resolve("")).append(adSize).append('\'')
                    .append(StringResolver.resolve("")).append(adErrorNum);
            return builder.append('}').toString();
        }
    }

    /**
     * Sets segmentId to empty and updateInterval to 10800, a default that lies within the 60 to
     * 86400 range isValid accepts.
     */
    public AdConfigBean() {
        segmentId = "";
        updateInterval = 10800;
    }

}
