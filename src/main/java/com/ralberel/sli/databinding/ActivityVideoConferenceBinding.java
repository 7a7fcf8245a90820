/*
 * Holds typed references to the views of the video conference layout and two bindable variables,
 * and offers static inflate and bind entry points. The concrete subclass, registered in the app's
 * DataBinderMapperImpl, implements setViewModel and setIsMuted. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.activity_video_conference. The short forms fill in
 * DataBindingUtil's default component, and bind goes through the mappers, which check the root
 * tag.
 */
package com.ralberel.sli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.ralberel.sli.R;
import com.ralberel.sli.video.TextureMediaPlayer;
import com.ralberel.sli.viewmodels.VideoConferenceViewModel;
import com.ralberel.sli.views.CallingOutgoingStatus;
import com.ralberel.sli.views.SelfViewSurfaceView;

/** Base binding for the activity_video_conference layout. */
public abstract class ActivityVideoConferenceBinding extends ViewDataBinding {
  @NonNull
  public final CallingOutgoingStatus callStatusView;

  /**
   * This is the binding of an included layout rather than a view, and the caller-id views are
   * reached through it.
   */
  @NonNull
  public final LayoutCallerIdBinding callerId;

  @NonNull
  public final FrameLayout dialpadFragmentContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton hangupFab;

  @NonNull
  public final RelativeLayout inCallContainer;

  @NonNull
  public final RelativeLayout informationScreen;

  /**
   * This is also the binding of an included layout, so the stats views hang off it.
   */
  @NonNull
  public final LayoutStatsBinding layoutStats;

  @NonNull
  public final FloatingActionButton moreFab;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final FrameLayout selfViewContainer;

  /**
   * This is the binding of the included share-text layout rather than a view.
   */
  @NonNull
  public final LayoutShareTextBinding shareTextLayout;

  @NonNull
  public final FloatingActionButton switchCameraFab;

  @NonNull
  public final TextureMediaPlayer videoRemoteView;

  @NonNull
  public final SelfViewSurfaceView videoSelfView;

  /**
   * The layout's expressions read this value, and the subclass's setter writes it.
   */
  @Bindable
  protected VideoConferenceViewModel mViewModel;

  /**
   * Changes to this LiveData reach the views only once the binding has a lifecycle owner set.
   */
  @Bindable
  protected MutableLiveData<Boolean> mIsMuted;

  /**
   * Each view argument is stored as it is passed in, and _localFieldCount tells the base class how
   * many observable fields to track.
   */
  protected ActivityVideoConferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CallingOutgoingStatus callStatusView,
      LayoutCallerIdBinding callerId,
      FrameLayout dialpadFragmentContainer,
      DrawerLayout drawerLayout,
      FloatingActionButton hangupFab,
      RelativeLayout inCallContainer,
      RelativeLayout informationScreen,
      LayoutStatsBinding layoutStats,
      FloatingActionButton moreFab,
      NavigationView navView,
      FrameLayout selfViewContainer,
      LayoutShareTextBinding shareTextLayout,
      FloatingActionButton switchCameraFab,
      TextureMediaPlayer videoRemoteView,
      SelfViewSurfaceView videoSelfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callStatusView = callStatusView;
    this.callerId = callerId;
    this.dialpadFragmentContainer = dialpadFragmentContainer;
    this.drawerLayout = drawerLayout;
    this.hangupFab = hangupFab;
    this.inCallContainer = inCallContainer;
    this.informationScreen = informationScreen;
    this.layoutStats = layoutStats;
    this.moreFab = moreFab;
    this.navView = navView;
    this.selfViewContainer = selfViewContainer;
    this.shareTextLayout = shareTextLayout;
    this.switchCameraFab = switchCameraFab;
    this.videoRemoteView = videoRemoteView;
    this.videoSelfView = videoSelfView;
  }

  public abstract void setViewModel(@Nullable VideoConferenceViewModel viewModel);

  @Nullable
  public VideoConferenceViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setIsMuted(@Nullable MutableLiveData<Boolean> isMuted);

  @Nullable
  public MutableLiveData<Boolean> getIsMuted() {
    return mIsMuted;
  }

  @NonNull
  public static ActivityVideoConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, the root only supplies layout params and the new view is
    // not added to it.
    return ViewDataBinding.<ActivityVideoConferenceBinding>inflateInternal(inflater, R.layout.activity_video_conference, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout_ attributes on the XML root are not applied.
    return ViewDataBinding.<ActivityVideoConferenceBinding>inflateInternal(inflater, R.layout.activity_video_conference, null, false, component);
  }

  /**
   * This short form uses DataBindingUtil's default component.
   */
  public static ActivityVideoConferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoConferenceBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolved through the mappers, so a root whose tag is not layout/activity_video_conference_0
    // throws IllegalArgumentException.
    return (ActivityVideoConferenceBinding)bind(component, view, R.layout.activity_video_conference);
  }
}
