/*
 * Process-wide entry point to a download library that wires the library up once and then forwards
 * task work to a shared TaskManager. Construction runs initialize, which sets up DownloadGlobal
 * and registers config, listeners, a hook and a monitor; settings are loaded only after that.
 * getInstance builds the single instance asynchronously on ThreadUtils, so early callers can get
 * null. The enqueue, update and register methods run on the calling thread but post their
 * TaskManager call to ThreadUtils and return before it runs. Download-info and ad-cache lookups
 * read straight from the library and the provider registry.
 */
package app.animation.shape;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.ss.android.socialbase.downloader.downloader.b;
import com.ss.android.socialbase.downloader.downloader.h;

public class DownloaderFacade {

	public final TaskManager taskManager;
	public final DownloadSettings settings;
	public ConfigHolder appConfig;
	public final AdCache adCache;
	/**
	 * Written only through setInstance; volatile so a value stored on the ThreadUtils worker is
	 * visible to callers on other threads.
	 */
	public static volatile DownloaderFacade instance;
	/**
	 * Set while a construction is scheduled or running, so repeated getInstance calls before it
	 * finishes do not post a second one.
	 */
	public static volatile boolean creating;
	
	public long startTime;

	/**
	 * Fields are set in a fixed order: startTime before initialize, and settings last, after
	 * initialize has registered everything with DownloaderConfig.
	 */
	public DownloaderFacade(Context context) {
		taskManager = TaskManager.getInstance();
		adCache = new DefaultAdCache();
		startTime = System.currentTimeMillis();
		initialize(context);
		this.settings = SettingsLoader.load();
	}

	// The instance is created on ThreadUtils, so this may return null until that has run.
	public static DownloaderFacade getInstance(final Context context) {
		if (instance == null) {
			synchronized (DownloaderFacade.class) {
				// The flag is checked inside the lock, so concurrent first callers schedule
				// exactly one construction task between them.
				if (instance == null && !creating) {
					creating = true;
					ThreadUtils.execute(new Runnable() {
						@Override
						public void run() {
							try {
								setInstance(new DownloaderFacade(context));
							} finally {
								creating = false;
							}
						}
					});
				}
			}
		}
		// On the first call this is normally still null, because construction was only posted to
		// ThreadUtils.
		return instance;
	}

	public static DownloaderFacade setInstance(DownloaderFacade facade) {
		instance = facade;
		return facade;
	}

	/**
	 * DownloadGlobal.init runs first, ahead of every later line that reads
	 * DownloadGlobal.getContext().
	 */
	public final void initialize(final Context context) {
		DownloadGlobal.init(context);
		h.hc(DownloadGlobal.getContext());
		AdModelManager.getInstance().initNativeModels();
		
		DownloaderConfig.getInstance()
				.init(DownloadGlobal.getContext(), "misc_config", new MiscConfigFactory(), new MiscConfigReader(context),
						new MiscConfigListener());
		// The same listener instance is passed both to DownloaderConfig.register and to the
		// h.hc(context).d call.
		DownloadEventListener listener = new DownloadEventListener();
		DownloaderConfig.getInstance().register(listener);
		h.hc(context).d(listener);
		DownloaderConfig.getInstance().register(new DownloadHandler());
		b.d(new DownloaderHook());
		DownloaderConfig.getInstance().register(DownloadMonitor.getInstance());
	}

	public void stopAllTasks() {
		TaskController.getInstance().stopAll();
	}

	public void resetStartTime() {
		startTime = System.currentTimeMillis();
	}

	public long getStartTime() {
		return startTime;
	}

	/**
	 * A null or empty key returns null without querying DownloaderConfig.
	 */
	public com.ss.android.socialbase.downloader.h.b getDownloadInfo(String key) {
		if (TextUtils.isEmpty(key))
			return null;
		return DownloaderConfig.getInstance().getDownloadInfo(DownloadGlobal.getContext(), key);
	}

	/**
	 * The two-key lookup is used unless secondKey is empty and fallback is true; for example ("a",
	 * "", true) falls back to the one-key lookup, while ("a", "", false) and ("a", "b", true) both
	 * use the two-key form.
	 */
	public com.ss.android.socialbase.downloader.h.b getDownloadInfo(String key, String secondKey, boolean fallback) {
		if (!TextUtils.isEmpty(secondKey) || !fallback) {
			return h.hc(DownloadGlobal.getContext()).hc(key, secondKey);
		}
		return getDownloadInfo(key);
	}

	public DownloadSettings getSettings() {
		return this.settings;
	}

	public AdCache getAdCache() {
		return this.adCache;
	}
	
	/**
	 * A provider from AdCacheRegistry that contains the key overrides the default cache; with no
	 * provider, or no match, the facade's own adCache is returned.
	 */
	public AdCache getAdCache(final String key) {
    final AdCacheProvider provider = AdCacheRegistry.getInstance().getProvider();
    if (provider != null && provider.contains(key)) {
      return provider.get(key);
    }
    return this.adCache;
  }

	public final TaskManager getTaskManager() {
		return this.taskManager;
	}

	@MainThread
	public void registerListener(final Context context, final int type, final StatusListener statusListener, final AdSettings dialogRequest) {
		// The registration is posted to ThreadUtils and happens after this method returns, on that
		// executor's thread.
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				DownloaderFacade.this.getTaskManager().registerListener(context, type, statusListener, dialogRequest);
			}
		});
	}

	@MainThread
	public void enqueueTask(final String url, final long id, final int scene, final AppInfo appInfo, final DownloadOptions options, final DownloadCallback callback, final ActionListener actionListener) {
		// Like every enqueue overload, the arguments are captured as finals and handed to
		// TaskManager later on ThreadUtils, so the caller gets no result or error from the enqueue
		// itself.
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				DownloaderFacade.this.getTaskManager().enqueue(url, id, scene, appInfo, options, callback, actionListener);
			}
		});
	}

	@MainThread
	public void enqueueTask(final String url, final long id, final int scene, final AppInfo appInfo, final DownloadOptions options) {
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				DownloaderFacade.this.getTaskManager().enqueue(url, id, scene, appInfo, options);
			}
		});
	}

	@MainThread
	public void enqueueTask(final String url, final long id, final int scene, final AppInfo appInfo, final DownloadOptions options, final ActionListener actionListener) {
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				DownloaderFacade.this.getTaskManager().enqueue(url, id, scene, appInfo, options, actionListener);
			}
		});
	}

	@MainThread
	public void updateTask(final String url, final int state) {
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				DownloaderFacade.this.getTaskManager().update(url, state);
			}
		});
	}

	@MainThread
	public void updateTask(final String url, final boolean flag) {
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				DownloaderFacade.this.getTaskManager().update(url, flag);
			}
		});
	}

	public void addListener(final TaskListener taskListener) {
		this.getTaskManager().addListener(taskListener);
	}

	/**
	 * Created with DefaultConfigs.create() on the first call and cached; a value already assigned
	 * to appConfig is returned unchanged.
	 */
	public ConfigHolder getConfigHolder() {
		if (this.appConfig == null) {
			this.appConfig = DefaultConfigs.create();
		}
		return this.appConfig;
	}

	public String getVersion() {
		return DownloadGlobal.getVersion();
	}
}
