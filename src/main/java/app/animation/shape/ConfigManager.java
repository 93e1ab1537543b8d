package app.animation.shape;

import com.galbenex.bean.CoreConfigRootModel;
import com.galbenex.bean.InitConfig;

/**
 * The core config (audit channels and per-scene settings by channel) that CoreConfigHelper reads: fetched from
 * the cloud side named by AppContext3's start-up settings (host and config path), kept in memory.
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
        HomePresenter.get(config.getCosHost() + config.getCoreConfigPath(), new DataCallback<CoreConfigRootModel>() {
            @Override
            public void onSuccess(CoreConfigRootModel model) {
                rootModel = model;
                callback.onResult(model != null);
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
