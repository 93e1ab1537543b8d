/*
 * Base for device plans. It keeps a context, a downloader of type d and a tag, and counts a plan
 * as available only when the intent from buildIntent resolves to an activity.
 */
package app.animation.shape;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.component.utils.mq;
import com.ss.android.socialbase.downloader.uo.d;

public abstract class AbsDevicePlan
  implements DevicePlan
{
  public final Context context;
  public final d downloader;
  public final String tag;

  public AbsDevicePlan(Context context, d downloader, String tag)
  {
    this.context = context;
    this.downloader = downloader;
    this.tag = tag;
  }

  public boolean isAvailable()
  {
    // A null context gives false before buildIntent is called. A null intent or a failing lookup
    // is caught below and also gives false.
    if (this.context == null)
      return false;
    Intent intent = buildIntent();
    try
    {
      if (intent.resolveActivity(this.context.getPackageManager()) != null)
        return true;
    }
    catch (Throwable e)
    {
      if (com.ss.android.socialbase.downloader.an.d.d())
        mq.b("AbsDevicePlan", "check is valid failed!", e);
    }
    return false;
  }
}
