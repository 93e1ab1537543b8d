/*
 * Lazily creates one FragmentDelegate and forwards fragment lifecycle events to it: attach with
 * the current configuration, configuration changes, resume, and detach on view destruction, after
 * which it is dropped.
 */
package app.animation.shape;

import com.gyf.immersionbar.ImmersionBar;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

public final class AnimationFragment extends Fragment {

  public FragmentDelegate delegate;

  /**
   * Only the first call's owner is used; later owners are ignored until onDestroyView clears the
   * field.
   */
  public ImmersionBar getDelegate(Object owner){
    if(delegate == null){
      delegate = new FragmentDelegate(owner);
    }
    return delegate.getShapeDelegate();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Only a delegate created before this callback gets attached.
    if(delegate != null){
      delegate.attach(getResources().getConfiguration());
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if(delegate != null){
      delegate.onConfigurationChanged(newConfig);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if(delegate != null){
      delegate.detach();
      delegate = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if(delegate != null){
      delegate.resume();
    }
  }

}
