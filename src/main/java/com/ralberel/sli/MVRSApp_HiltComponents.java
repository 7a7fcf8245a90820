/*
 * Declares the Dagger component tree through which Hilt injects this app's classes. SingletonC is
 * the root, annotated @Singleton, and its builder modules make ServiceC and ActivityRetainedC its
 * children; ActivityRetainedC in turn parents ActivityC and ViewModelC, ActivityC parents
 * FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. A child sees its ancestors'
 * bindings but not a sibling's, so where a module is installed decides which classes can use it.
 * Each component lists among its supertypes the _GeneratedInjector interfaces of the classes it
 * injects, so a newly injected activity, fragment, service or receiver needs an entry on the
 * matching component.
 */
package com.ralberel.sli;

import com.ralberel.sli.activities.AutoSettingsActivity_GeneratedInjector;
import com.ralberel.sli.activities.CallingIncomingActivity_GeneratedInjector;
import com.ralberel.sli.activities.HomeActivity_GeneratedInjector;
import com.ralberel.sli.activities.LoginActivity_GeneratedInjector;
import com.ralberel.sli.activities.VideoConferenceActivity_GeneratedInjector;
import com.ralberel.sli.data.AppDatabaseModule;
import com.ralberel.sli.fragments.About999Fragment_GeneratedInjector;
import com.ralberel.sli.fragments.AboutFragment_GeneratedInjector;
import com.ralberel.sli.fragments.DialpadFragment_GeneratedInjector;
import com.ralberel.sli.fragments.DirectoryFragment_GeneratedInjector;
import com.ralberel.sli.fragments.DirectoryViewPagerFragment_GeneratedInjector;
import com.ralberel.sli.fragments.EmergencyCallFragment_GeneratedInjector;
import com.ralberel.sli.fragments.RecentsFragment_GeneratedInjector;
import com.ralberel.sli.fragments.SearchFragment_GeneratedInjector;
import com.ralberel.sli.fragments.SignmailFragment_GeneratedInjector;
import com.ralberel.sli.fragments.WebViewFragment_GeneratedInjector;
import com.ralberel.sli.fragments.contacts.ContactAddEditFragment_GeneratedInjector;
import com.ralberel.sli.fragments.contacts.ContactDetailFragment_GeneratedInjector;
import com.ralberel.sli.fragments.contacts.ContactsFragment_GeneratedInjector;
import com.ralberel.sli.network.NetworkModule;
import com.ralberel.sli.receivers.CommunicationReceiver_GeneratedInjector;
import com.ralberel.sli.receivers.CoreServicesReceiver_GeneratedInjector;
import com.ralberel.sli.receivers.SystemReceiver_GeneratedInjector;
import com.ralberel.sli.services.CallService_GeneratedInjector;
import com.ralberel.sli.services.RalberelFirebaseMessagingService_GeneratedInjector;
import com.ralberel.sli.utils.ApplicationModule;
import com.ralberel.sli.viewmodels.AutoSettingsViewModel_HiltModules;
import com.ralberel.sli.viewmodels.BusinessDirectoryViewModel_HiltModules;
import com.ralberel.sli.viewmodels.CallingIncomingViewModel_HiltModules;
import com.ralberel.sli.viewmodels.ContactAddEditViewModel_HiltModules;
import com.ralberel.sli.viewmodels.ContactDetailViewModel_HiltModules;
import com.ralberel.sli.viewmodels.ContactsViewModel_HiltModules;
import com.ralberel.sli.viewmodels.DialpadViewModel_HiltModules;
import com.ralberel.sli.viewmodels.EmergencyCallViewModel_HiltModules;
import com.ralberel.sli.viewmodels.HomeViewModel_HiltModules;
import com.ralberel.sli.viewmodels.LoginViewModel_HiltModules;
import com.ralberel.sli.viewmodels.RecentsViewModel_HiltModules;
import com.ralberel.sli.viewmodels.SearchViewModel_HiltModules;
import com.ralberel.sli.viewmodels.SignmailViewModel_HiltModules;
import com.ralberel.sli.viewmodels.VideoConferenceViewModel_HiltModules;
import com.ralberel.sli.wrappers.RalberelActivity_GeneratedInjector;
import com.ralberel.sli.wrappers.RalberelFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A class containing Hilt components for the project.
 */
public final class MVRSApp_HiltComponents {
  /**
   * The private constructor keeps this holder from being instantiated; it serves only as a
   * namespace for the nested components and modules, whose annotations Dagger reads without any
   * instance of this class.
   */
  private MVRSApp_HiltComponents() {
  }

  /**
   * A component for injection into a View that lives inside a Fragment.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * A {@link Subcomponent} builder for a {@link ViewWithFragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Component(
      modules = {
          AppDatabaseModule.class,
          ApplicationContextModule.class,
          ApplicationModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MVRSApp_GeneratedInjector,
      CommunicationReceiver_GeneratedInjector,
      CoreServicesReceiver_GeneratedInjector,
      SystemReceiver_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * A module that binds the {@link ViewWithFragmentC} builder.
   **/
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * A module that binds the {@link FragmentC} builder.
   **/
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Installed only in ActivityC, so each FragmentC is created from an activity's component and
     * inherits its bindings. ActivityC implements
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint, which is how this builder is
     * reached, and every fragment injector listed on FragmentC, from About999Fragment through
     * RalberelFragment, is served by that child.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * A module that binds the {@link ViewC} builder.
   **/
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Also installed in ActivityC beside FragmentCBuilderModule, which makes ViewC a sibling of
     * FragmentC rather than its child: a view injected through ViewC gets activity-level and wider
     * bindings but none that exist only in FragmentC. ViewC installs no modules and lists no
     * injector interfaces, and ActivityC exposes its builder through
     * ViewComponentManager.ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * A module that binds the {@link ViewModelC} builder.
   **/
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Installed in ActivityRetainedC, so view model components hang off the retained scope rather
     * than off an activity. Each of the 14 view models has its KeyModule in ActivityRetainedC and
     * its BindsModule in ViewModelC, and both lists name the same 14 classes, so a view model
     * added to one list needs its counterpart in the other. ViewModelC implements
     * HiltViewModelFactory.ViewModelFactoriesEntryPoint, through which the factory reaches those
     * bindings.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * A module that binds the {@link ActivityC} builder.
   **/
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Installed in ActivityRetainedC, which also implements
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint, so each ActivityC is built as a
     * child of the retained component. Under Hilt's ActivityRetainedScoped scope the retained
     * component outlives a configuration change while a new ActivityC is built for each activity
     * instance, so state meant to survive rotation belongs in retained-scoped bindings, not
     * activity ones.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * A module that binds the {@link ActivityRetainedC} builder.
   **/
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Installed in SingletonC next to ServiceCBuilderModule, and SingletonC exposes this builder
     * through the
     * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint it
     * implements. ActivityRetainedC installs the matching LifecycleModule and implements the
     * ActivityRetainedLifecycleEntryPoint. Anything it or its children take from
     * AppDatabaseModule, ApplicationModule, NetworkModule or ApplicationContextModule comes from
     * the singleton parent and so is shared by all activities.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * A module that binds the {@link ServiceC} builder.
   **/
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Installed in SingletonC, so ServiceC is a direct child of the root: a service injected
     * through it, here CallService or RalberelFirebaseMessagingService, sees singleton bindings
     * only, since ServiceC installs no modules, and activity, retained, fragment and view model
     * bindings are out of its reach. SingletonC exposes this builder through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint. The three receivers have no
     * component of their own and are injected straight from SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * A component for injection into a Service.
   */
  @Subcomponent
  public abstract static class ServiceC implements CallService_GeneratedInjector,
      RalberelFirebaseMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * A {@link Subcomponent} builder for a {@link ServiceC}.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component for injection into an Activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements AutoSettingsActivity_GeneratedInjector,
      CallingIncomingActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      VideoConferenceActivity_GeneratedInjector,
      RalberelActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * A {@link Subcomponent} builder for a {@link ActivityC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component for injection into a View.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * A {@link Subcomponent} builder for a {@link ViewC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is that of a Fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements About999Fragment_GeneratedInjector,
      AboutFragment_GeneratedInjector,
      DialpadFragment_GeneratedInjector,
      DirectoryFragment_GeneratedInjector,
      DirectoryViewPagerFragment_GeneratedInjector,
      EmergencyCallFragment_GeneratedInjector,
      RecentsFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      SignmailFragment_GeneratedInjector,
      WebViewFragment_GeneratedInjector,
      ContactAddEditFragment_GeneratedInjector,
      ContactDetailFragment_GeneratedInjector,
      ContactsFragment_GeneratedInjector,
      RalberelFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * A {@link Subcomponent} builder for a {@link FragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the ViewModel scope.
   */
  @Subcomponent(
      modules = {
          AutoSettingsViewModel_HiltModules.BindsModule.class,
          BusinessDirectoryViewModel_HiltModules.BindsModule.class,
          CallingIncomingViewModel_HiltModules.BindsModule.class,
          ContactAddEditViewModel_HiltModules.BindsModule.class,
          ContactDetailViewModel_HiltModules.BindsModule.class,
          ContactsViewModel_HiltModules.BindsModule.class,
          DialpadViewModel_HiltModules.BindsModule.class,
          EmergencyCallViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          RecentsViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SignmailViewModel_HiltModules.BindsModule.class,
          VideoConferenceViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * A {@link Subcomponent} builder for a {@link ViewModelC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity retained scope.
   */
  @Subcomponent(
      modules = {
          AutoSettingsViewModel_HiltModules.KeyModule.class,
          BusinessDirectoryViewModel_HiltModules.KeyModule.class,
          CallingIncomingViewModel_HiltModules.KeyModule.class,
          ContactAddEditViewModel_HiltModules.KeyModule.class,
          ContactDetailViewModel_HiltModules.KeyModule.class,
          ContactsViewModel_HiltModules.KeyModule.class,
          DialpadViewModel_HiltModules.KeyModule.class,
          EmergencyCallViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          RecentsViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SignmailViewModel_HiltModules.KeyModule.class,
          VideoConferenceViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * A {@link Subcomponent} builder for a {@link ActivityRetainedC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }
}
