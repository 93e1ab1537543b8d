package app.animation.shape;

import com.galbenex.bean.CoreConfigRootModel;
import com.galbenex.bean.InitConfig;

/**
 * The core config (audit channels and per-scene settings by channel) that CoreConfigHelper reads: fetched from
 * the address in AppContext3's start-up settings (its core config path), kept in memory. A missing file (an error
 * status) or one that is no JSON fails as a failed call does.
 */
public class ConfigManager {
    public static final ConfigManager INSTANCE = new ConfigManager();

    private CoreConfigRootModel rootModel;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public CoreConfigRootModel getRootModel() {
        return rootModel;
    }

    public void fetch(BoolResultListener callback) {
        InitConfig config = AppContext3.getInstance().getConfig();
        HomePresenter.get(config.getCoreConfigPath(), new DataCallback<CoreConfigRootModel>() {
            @Override
            public void onSuccess(CoreConfigRootModel model) {
                boolean loaded = getCode() == 200 && model != null;
                if (loaded) {
                    rootModel = model;
                }
                callback.onResult(loaded);
            }

            @Override
            public void onFail(ApiError error) {
                callback.onResult(false);
            }
        }, CoreConfigRootModel.class);
    }

    public void fetch(ResultCallback callback) {
        fetch((BoolResultListener) callback::onResult);
    }
}
