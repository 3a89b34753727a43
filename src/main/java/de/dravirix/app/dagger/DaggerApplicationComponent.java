/*
 * Builds the application-wide Dagger object graph from one ApplicationModule and hands out shared
 * service instances. A caller goes through builder(), supplies the module, and calls build(),
 * which creates ApplicationComponentImpl; its constructor runs initialize() to wrap every binding
 * in a DoubleCheck provider. Each provider asks its factory for a value only on its first get()
 * and returns that same value afterwards, so every service is a single shared instance for the
 * life of that component. Accessor methods return those cached instances. Each inject overload
 * forwards to a private helper that passes cached instances, or Lazy wrappers around them, to the
 * target's MembersInjector setters.
 */
package de.dravirix.app.dagger;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import de.dravirix.app.ComponentEnvironment;
import de.dravirix.app.ComponentEnvironment_MembersInjector;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.ComponentFactory_MembersInjector;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.IntentBuilder_MembersInjector;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.MacroRegistry_MembersInjector;
import de.dravirix.app.OkHttpLibraryGlideModule;
import de.dravirix.app.OkHttpLibraryGlideModule_MembersInjector;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.activities.BasicWebViewActivity;
import de.dravirix.app.activities.BasicWebViewActivity_MembersInjector;
import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.BasketWebViewActivity_MembersInjector;
import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.activities.ComponentContentActivity_MembersInjector;
import de.dravirix.app.activities.SeatMapActivity;
import de.dravirix.app.activities.SeatMapActivity_MembersInjector;
import de.dravirix.app.activities.SeatMapOpenGLPanoramaActivity;
import de.dravirix.app.activities.SeatMapOpenGLPanoramaActivity_MembersInjector;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.activities.StartActivity_MembersInjector;
import de.dravirix.app.activities.add.BasicWebViewClient;
import de.dravirix.app.activities.add.BasicWebViewClient_MembersInjector;
import de.dravirix.app.activities.add.JavaScriptHelper;
import de.dravirix.app.activities.add.JavaScriptHelper_MembersInjector;
import de.dravirix.app.activities.overlay.OverlayActivity;
import de.dravirix.app.activities.overlay.OverlayActivity_MembersInjector;
import de.dravirix.app.activities.overlay.OverlayPagerAdapter;
import de.dravirix.app.activities.overlay.OverlayPagerAdapter_MembersInjector;
import de.dravirix.app.activities.tanvalidate.PassFragmentBase;
import de.dravirix.app.activities.tanvalidate.PassFragmentBase_MembersInjector;
import de.dravirix.app.activities.tanvalidate.PassTanInfoFragment;
import de.dravirix.app.activities.tanvalidate.PassTanValidateFragment;
import de.dravirix.app.activities.tanvalidate.TanValidateActivity;
import de.dravirix.app.activities.tanvalidate.TanValidateActivity_MembersInjector;
import de.dravirix.app.activities.viewmodel.AppFrameViewModel;
import de.dravirix.app.activities.viewmodel.AppFrameViewModel_MembersInjector;
import de.dravirix.app.activities.viewmodel.ComponentContentViewModel;
import de.dravirix.app.activities.viewmodel.ComponentContentViewModel_MembersInjector;
import de.dravirix.app.bus.LifeCycleHandler;
import de.dravirix.app.bus.LifeCycleHandler_MembersInjector;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.AbstractComponent_MembersInjector;
import de.dravirix.app.components.AbstractContainerComponent;
import de.dravirix.app.components.AbstractContainerComponent_MembersInjector;
import de.dravirix.app.components.AsyncSectionComponent;
import de.dravirix.app.components.AsyncSectionComponent_MembersInjector;
import de.dravirix.app.components.AutoCompleteSearchComponent;
import de.dravirix.app.components.AutoCompleteSearchComponent_MembersInjector;
import de.dravirix.app.components.BackgroundImageContainerComponent;
import de.dravirix.app.components.BackgroundImageContainerComponent_MembersInjector;
import de.dravirix.app.components.CountdownTimerComponent;
import de.dravirix.app.components.CountdownTimerComponent_MembersInjector;
import de.dravirix.app.components.ErrorComponent;
import de.dravirix.app.components.ErrorComponent_MembersInjector;
import de.dravirix.app.components.GoogleWalletComponent;
import de.dravirix.app.components.GoogleWalletComponent_MembersInjector;
import de.dravirix.app.components.HtmlLabelComponent;
import de.dravirix.app.components.HtmlLabelComponent_MembersInjector;
import de.dravirix.app.components.ImageComponent;
import de.dravirix.app.components.ImageComponent_MembersInjector;
import de.dravirix.app.components.ImageGalleryComponent;
import de.dravirix.app.components.ImageGalleryComponent_MembersInjector;
import de.dravirix.app.components.LocationRangeSelectorComponent;
import de.dravirix.app.components.LocationRangeSelectorComponent_MembersInjector;
import de.dravirix.app.components.LoginPageComponent;
import de.dravirix.app.components.LoginPageComponent_MembersInjector;
import de.dravirix.app.components.PageComponent;
import de.dravirix.app.components.PageComponent_MembersInjector;
import de.dravirix.app.components.SubcategorySelectorComponent;
import de.dravirix.app.components.SubcategorySelectorComponent_MembersInjector;
import de.dravirix.app.components.TabContainerComponent;
import de.dravirix.app.components.TabContainerComponent_MembersInjector;
import de.dravirix.app.components.TabContainerPageAdapter;
import de.dravirix.app.components.TabContainerPageAdapter_MembersInjector;
import de.dravirix.app.components.TextFieldComponent;
import de.dravirix.app.components.TextFieldComponent_MembersInjector;
import de.dravirix.app.components.TicketImageContainer;
import de.dravirix.app.components.TicketImageContainer_MembersInjector;
import de.dravirix.app.components.ToolbarComponent;
import de.dravirix.app.components.ToolbarComponent_MembersInjector;
import de.dravirix.app.components.VenueDirectionAccordionComponent;
import de.dravirix.app.components.VenueDirectionAccordionComponent_MembersInjector;
import de.dravirix.app.components.VoucherComponent;
import de.dravirix.app.components.VoucherComponent_MembersInjector;
import de.dravirix.app.components.bottomNavigation.BottomNavFragement;
import de.dravirix.app.components.bottomNavigation.BottomNavigationComponent;
import de.dravirix.app.components.bottomNavigation.BottomNavigationComponent_MembersInjector;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel_MembersInjector;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavigationComponentViewModel;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavigationComponentViewModel_MembersInjector;
import de.dravirix.app.components.listcomponent.ComponentViewHolder;
import de.dravirix.app.components.listcomponent.ComponentViewHolder_MembersInjector;
import de.dravirix.app.components.listcomponent.ComponentsAdapter;
import de.dravirix.app.components.listcomponent.ComponentsAdapter_MembersInjector;
import de.dravirix.app.components.listcomponent.viewmodel.ListComponentViewModel;
import de.dravirix.app.components.listcomponent.viewmodel.ListComponentViewModel_MembersInjector;
import de.dravirix.app.components.sortablelist.SortableComponentsAdapter;
import de.dravirix.app.components.sortablelist.SortableComponentsAdapter_MembersInjector;
import de.dravirix.app.components.sortablelist.holders.ContentWrapperHolder;
import de.dravirix.app.components.sortablelist.holders.ContentWrapperHolder_MembersInjector;
import de.dravirix.app.components.sortablelist.holders.ContentWrapperHolder_SortableComponentViewHolder_MembersInjector;
import de.dravirix.app.components.sortablelist.holders.HeaderHolder;
import de.dravirix.app.components.sortablelist.holders.HeaderHolder_HeaderViewHolder_MembersInjector;
import de.dravirix.app.components.sortablelist.viewmodel.SortableListComponentViewModel;
import de.dravirix.app.components.sortablelist.viewmodel.SortableListComponentViewModel_MembersInjector;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.AbstractViewModel_MembersInjector;
import de.dravirix.app.components.viewmodel.AsyncSectionComponentViewModel;
import de.dravirix.app.components.viewmodel.AsyncSectionComponentViewModel_MembersInjector;
import de.dravirix.app.components.viewmodel.HtmlLabelComponentViewModel;
import de.dravirix.app.components.viewmodel.HtmlLabelComponentViewModel_MembersInjector;
import de.dravirix.app.components.viewmodel.PageComponentViewModel;
import de.dravirix.app.components.viewmodel.PageComponentViewModel_MembersInjector;
import de.dravirix.app.components.viewmodel.VoucherComponentViewModel;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.database.DatabaseService_MembersInjector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.l10n.L10NService_MembersInjector;
import de.dravirix.app.loader.AbstractLoader;
import de.dravirix.app.loader.AbstractLoader_MembersInjector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.DataLoader_MembersInjector;
import de.dravirix.app.loader.PassLoader;
import de.dravirix.app.loader.PassLoader_MembersInjector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.SectionLoader_MembersInjector;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.loader.StartupLoader_MembersInjector;
import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.model.Style;
import de.dravirix.app.model.Style_Insets_MembersInjector;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.AbstractOperation_MembersInjector;
import de.dravirix.app.operations.AddEntry2PersistListOperation;
import de.dravirix.app.operations.AddEntry2PersistListOperation_MembersInjector;
import de.dravirix.app.operations.AskPermissionOperation;
import de.dravirix.app.operations.AskPermissionOperation_MembersInjector;
import de.dravirix.app.operations.AuthorizeOperation;
import de.dravirix.app.operations.AuthorizeOperation_MembersInjector;
import de.dravirix.app.operations.CheckAndPostGPSOperation;
import de.dravirix.app.operations.CheckAndPostGPSOperation_MembersInjector;
import de.dravirix.app.operations.CheckQueueItLinkOperation;
import de.dravirix.app.operations.CheckQueueItLinkOperation_MembersInjector;
import de.dravirix.app.operations.ClearCookiesOperation;
import de.dravirix.app.operations.ClearCookiesOperation_MembersInjector;
import de.dravirix.app.operations.DelEntryFromPersistListOperation;
import de.dravirix.app.operations.DelEntryFromPersistListOperation_MembersInjector;
import de.dravirix.app.operations.FavoritesImportOperation;
import de.dravirix.app.operations.FavoritesImportOperation_MembersInjector;
import de.dravirix.app.operations.FinishOperation;
import de.dravirix.app.operations.FinishOperation_MembersInjector;
import de.dravirix.app.operations.GetLatLongForSearchFilterOperation;
import de.dravirix.app.operations.GetLatLongForSearchFilterOperation_MembersInjector;
import de.dravirix.app.operations.GetPersistDataOperation;
import de.dravirix.app.operations.GetPersistDataOperation_MembersInjector;
import de.dravirix.app.operations.GetPersistListItemOperation;
import de.dravirix.app.operations.GetPersistListItemOperation_MembersInjector;
import de.dravirix.app.operations.GetPersistListOperation;
import de.dravirix.app.operations.GetPersistListOperation_MembersInjector;
import de.dravirix.app.operations.HasDeviceWidthOperation;
import de.dravirix.app.operations.HasDeviceWidthOperation_MembersInjector;
import de.dravirix.app.operations.HasExperiment;
import de.dravirix.app.operations.HasExperiment_MembersInjector;
import de.dravirix.app.operations.HasFeatureOperation;
import de.dravirix.app.operations.HasFeatureOperation_MembersInjector;
import de.dravirix.app.operations.HasOfflineOrderOperation;
import de.dravirix.app.operations.HasOfflineOrderOperation_MembersInjector;
import de.dravirix.app.operations.HasTANValidationRequestOperation;
import de.dravirix.app.operations.HasTANValidationRequestOperation_MembersInjector;
import de.dravirix.app.operations.InAppRoutingOperation;
import de.dravirix.app.operations.InAppRoutingOperation_MembersInjector;
import de.dravirix.app.operations.IsBottomNavigationOperation;
import de.dravirix.app.operations.IsBottomNavigationOperation_MembersInjector;
import de.dravirix.app.operations.IsLandscapeOperation;
import de.dravirix.app.operations.IsLandscapeOperation_MembersInjector;
import de.dravirix.app.operations.IsMediaPlayingOperation;
import de.dravirix.app.operations.IsMediaPlayingOperation_MembersInjector;
import de.dravirix.app.operations.IsOfflineOperation;
import de.dravirix.app.operations.IsOfflineOperation_MembersInjector;
import de.dravirix.app.operations.IsTabletOperation;
import de.dravirix.app.operations.IsTabletOperation_MembersInjector;
import de.dravirix.app.operations.LoadDataOperation;
import de.dravirix.app.operations.LoadDataOperation_MembersInjector;
import de.dravirix.app.operations.LoadOfflineTicketsOperation;
import de.dravirix.app.operations.LoadOfflineTicketsOperation_MembersInjector;
import de.dravirix.app.operations.LoadPDFOperation;
import de.dravirix.app.operations.LoadPDFOperation_MembersInjector;
import de.dravirix.app.operations.LoadPlaySoundtracksOperation;
import de.dravirix.app.operations.LoadPlaySoundtracksOperation_MembersInjector;
import de.dravirix.app.operations.LocaleDistanceOperation;
import de.dravirix.app.operations.LocaleDistanceOperation_MembersInjector;
import de.dravirix.app.operations.NumberOperation;
import de.dravirix.app.operations.NumberOperation_MembersInjector;
import de.dravirix.app.operations.OperationRegistry;
import de.dravirix.app.operations.PersistDataOperation;
import de.dravirix.app.operations.PersistDataOperation_MembersInjector;
import de.dravirix.app.operations.PostOperation;
import de.dravirix.app.operations.PostOperation_MembersInjector;
import de.dravirix.app.operations.ReloadSectionOperation;
import de.dravirix.app.operations.ReloadSectionOperation_MembersInjector;
import de.dravirix.app.operations.SearchUrlOperation;
import de.dravirix.app.operations.SearchUrlOperation_MembersInjector;
import de.dravirix.app.operations.SetOfflineStateOperation;
import de.dravirix.app.operations.SetOfflineStateOperation_MembersInjector;
import de.dravirix.app.operations.SetSearchParamsInStateOperation;
import de.dravirix.app.operations.SetSearchParamsInStateOperation_MembersInjector;
import de.dravirix.app.operations.ShowBottomSheetOperation;
import de.dravirix.app.operations.ShowBottomSheetOperation_MembersInjector;
import de.dravirix.app.operations.ShowOrderDetailOperation;
import de.dravirix.app.operations.ShowOverlayFromUrlOperation;
import de.dravirix.app.operations.ShowOverlayFromUrlOperation_MembersInjector;
import de.dravirix.app.operations.ShowOverlayOperation;
import de.dravirix.app.operations.ShowOverlayOperation_MembersInjector;
import de.dravirix.app.operations.ShowSectionCombinedOperation;
import de.dravirix.app.operations.ShowSectionCombinedOperation_MembersInjector;
import de.dravirix.app.operations.ShowSectionFromUrlOperation;
import de.dravirix.app.operations.ShowSectionFromUrlOperation_MembersInjector;
import de.dravirix.app.operations.ShowSectionOperation;
import de.dravirix.app.operations.ShowSectionOperation_MembersInjector;
import de.dravirix.app.operations.ShowSectionViewFromUrlOperation;
import de.dravirix.app.operations.ShowSectionViewFromUrlOperation_MembersInjector;
import de.dravirix.app.operations.ShowSectionWithPOSTOperation;
import de.dravirix.app.operations.ShowSectionWithPOSTOperation_MembersInjector;
import de.dravirix.app.operations.StartMediaPlayerOperation;
import de.dravirix.app.operations.StartMediaPlayerOperation_MembersInjector;
import de.dravirix.app.operations.StartTicketShareOperation;
import de.dravirix.app.operations.StartTicketShareOperation_MembersInjector;
import de.dravirix.app.operations.StateCheckStartOperation;
import de.dravirix.app.operations.StateCheckStartOperation_MembersInjector;
import de.dravirix.app.operations.StateCheckStopOperation;
import de.dravirix.app.operations.StateCheckStopOperation_MembersInjector;
import de.dravirix.app.operations.TrackingOperation;
import de.dravirix.app.operations.TrackingOperation_MembersInjector;
import de.dravirix.app.operations.TriggerActionOperation;
import de.dravirix.app.operations.UpdatePersistListItemOperation;
import de.dravirix.app.operations.UpdatePersistListItemOperation_MembersInjector;
import de.dravirix.app.operations.UpdateTooltipDataOperation;
import de.dravirix.app.operations.UpdateTooltipDataOperation_MembersInjector;
import de.dravirix.app.operations.UrlOperation;
import de.dravirix.app.operations.UrlOperation_MembersInjector;
import de.dravirix.app.operations.ValidateTanOperation;
import de.dravirix.app.operations.ValidateTanOperation_MembersInjector;
import de.dravirix.app.operations.builtin.AbstractAwaitOperation;
import de.dravirix.app.operations.builtin.AbstractAwaitOperation_MembersInjector;
import de.dravirix.app.operations.builtin.ConvertDateToStringOperation;
import de.dravirix.app.operations.builtin.FilterCreateOperation;
import de.dravirix.app.operations.builtin.FilterCreateOperation_MembersInjector;
import de.dravirix.app.operations.builtin.LowercaseStringOperation;
import de.dravirix.app.operations.builtin.LowercaseStringOperation_MembersInjector;
import de.dravirix.app.operations.builtin.UppercaseStringOperation;
import de.dravirix.app.operations.builtin.UppercaseStringOperation_MembersInjector;
import de.dravirix.app.operations.forms.AbstractUserOperation;
import de.dravirix.app.operations.forms.AbstractUserOperation_MembersInjector;
import de.dravirix.app.operations.forms.FillDataOperation;
import de.dravirix.app.operations.forms.FillDataOperation_MembersInjector;
import de.dravirix.app.operations.forms.UserLogoutOperation;
import de.dravirix.app.operations.forms.UserLogoutOperation_MembersInjector;
import de.dravirix.app.operations.unused.BatchPostOperation;
import de.dravirix.app.operations.unused.BatchPostOperation_MembersInjector;
import de.dravirix.app.qrscan.AGBFragment;
import de.dravirix.app.qrscan.AGBFragment_MembersInjector;
import de.dravirix.app.qrscan.AddressEditFragment;
import de.dravirix.app.qrscan.AddressEditFragment_MembersInjector;
import de.dravirix.app.qrscan.AddressResultFragment;
import de.dravirix.app.qrscan.AddressResultFragment_MembersInjector;
import de.dravirix.app.qrscan.AddressResultRecyclerViewAdapter;
import de.dravirix.app.qrscan.AddressResultRecyclerViewAdapter_MembersInjector;
import de.dravirix.app.qrscan.AddressUploadFragment;
import de.dravirix.app.qrscan.AddressUploadFragment_MembersInjector;
import de.dravirix.app.qrscan.DecoderFragment;
import de.dravirix.app.qrscan.DecoderFragment_MembersInjector;
import de.dravirix.app.qrscan.FailureFragment;
import de.dravirix.app.qrscan.FailureFragment_MembersInjector;
import de.dravirix.app.qrscan.HistoryFragment;
import de.dravirix.app.qrscan.HistoryFragment_MembersInjector;
import de.dravirix.app.qrscan.HistoryRecyclerViewAdapter;
import de.dravirix.app.qrscan.HistoryRecyclerViewAdapter_MembersInjector;
import de.dravirix.app.qrscan.ScanFragment;
import de.dravirix.app.qrscan.ScanFragment_MembersInjector;
import de.dravirix.app.qrscan.SelectionFragment;
import de.dravirix.app.qrscan.SelectionFragment_MembersInjector;
import de.dravirix.app.qrscan.TanValidateFragment;
import de.dravirix.app.qrscan.TanValidateFragment_MembersInjector;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.services.BarcodeValidationService;
import de.dravirix.app.qrscan.services.BarcodeValidationService_MembersInjector;
import de.dravirix.app.qrscan.services.PhoneNumberValidationService;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.scripting.runtime.DefaultEnvironment_MembersInjector;
import de.dravirix.app.seatmap.service.RefreshTokenService;
import de.dravirix.app.seatmap.service.RefreshTokenService_MembersInjector;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.seatmap.service.SeatInfoService_MembersInjector;
import de.dravirix.app.seatmap.service.SeatMapService;
import de.dravirix.app.seatmap.service.SeatMapService_MembersInjector;
import de.dravirix.app.seatmap.view.GroupTicketDialog;
import de.dravirix.app.seatmap.view.GroupTicketDialog_MembersInjector;
import de.dravirix.app.seatmap.view.MaxHeightListView;
import de.dravirix.app.seatmap.view.MaxHeightListView_MembersInjector;
import de.dravirix.app.seatmap.view.PriceCategoryDialog;
import de.dravirix.app.seatmap.view.PriceCategoryDialog_MembersInjector;
import de.dravirix.app.seatmap.view.SeatMapSeatInfoView;
import de.dravirix.app.seatmap.view.SeatMapSeatInfoView_MembersInjector;
import de.dravirix.app.seatmap.view.SeatMapToolbarView;
import de.dravirix.app.seatmap.view.SeatMapToolbarView_MembersInjector;
import de.dravirix.app.seatmap.view.SeatMapView;
import de.dravirix.app.seatmap.view.SeatMapView_MembersInjector;
import de.dravirix.app.seatmap.view.StageIndicatorView;
import de.dravirix.app.seatmap.view.StageIndicatorView_MembersInjector;
import de.dravirix.app.services.BasketBroadcastReceiver;
import de.dravirix.app.services.BasketBroadcastReceiver_MembersInjector;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.BrainTreePaymentService_MembersInjector;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.ContextService_MembersInjector;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.CookieService_MembersInjector;
import de.dravirix.app.services.DravirixPassService;
import de.dravirix.app.services.DravirixPassService_MembersInjector;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.GoogleWalletService_MembersInjector;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.GpsService_MembersInjector;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.HintService_MembersInjector;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.ImageService_MembersInjector;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.InAppNavigatorService_MembersInjector;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.LogService;
import de.dravirix.app.services.LogService_Factory;
import de.dravirix.app.services.LogService_MembersInjector;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.LoginService_MembersInjector;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.MediaLibService;
import de.dravirix.app.services.MediaLibService_MembersInjector;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.MediaPlayerService_MembersInjector;
import de.dravirix.app.services.MediaSyncService;
import de.dravirix.app.services.MediaSyncService_MembersInjector;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.NativeViewBuildService_MembersInjector;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.OverlayService_MembersInjector;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PassTicketService_MembersInjector;
import de.dravirix.app.services.PersistService;
import de.dravirix.app.services.PersistService_MembersInjector;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.PushRegistrationService_MembersInjector;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService_MembersInjector;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.RegistryService_MembersInjector;
import de.dravirix.app.services.RxSharedPreferences;
import de.dravirix.app.services.RxSharedPreferences_MembersInjector;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.SharedPreferencesService_MembersInjector;
import de.dravirix.app.services.SpotifyService;
import de.dravirix.app.services.SpotifyService_MembersInjector;
import de.dravirix.app.services.StateCheckJob;
import de.dravirix.app.services.StateCheckJob_MembersInjector;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.StateService_MembersInjector;
import de.dravirix.app.services.SynchronizeService;
import de.dravirix.app.services.SynchronizeService_MembersInjector;
import de.dravirix.app.services.TanValidateSharedPreferencesService;
import de.dravirix.app.services.TanValidateSharedPreferencesService_MembersInjector;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TimerService_MembersInjector;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.TrackingService_MembersInjector;
import de.dravirix.app.services.UserAddressService;
import de.dravirix.app.services.UserAddressService_MembersInjector;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.consent.ConsentService_MembersInjector;
import de.dravirix.app.services.gcm.DravirixFirebaseMessagingService;
import de.dravirix.app.services.gcm.DravirixFirebaseMessagingService_MembersInjector;
import de.dravirix.app.services.gcm.PushStartAppService;
import de.dravirix.app.services.gcm.PushStartAppService_MembersInjector;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.oauth.OAuthService_MembersInjector;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.queueit.QueueITService_Factory;
import de.dravirix.app.services.queueit.QueueITService_MembersInjector;
import de.dravirix.app.services.utils.DravirixNotification;
import de.dravirix.app.services.utils.DravirixNotification_Builder_MembersInjector;
import de.dravirix.app.tooltips.Tooltip;
import de.dravirix.app.tooltips.TooltipHelper;
import de.dravirix.app.tooltips.TooltipHelper_MembersInjector;
import de.dravirix.app.tooltips.Tooltip_MembersInjector;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.AndroidDeviceUtils_MembersInjector;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.AnimationHelper_MembersInjector;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.CrunchifyInMemoryCache_MembersInjector;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.DeviceInfo_MembersInjector;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.ErrorHandler_MembersInjector;
import de.dravirix.app.utils.ExceptionHandler;
import de.dravirix.app.utils.ExceptionHandler_MembersInjector;
import de.dravirix.app.utils.ExceptionMailReporter;
import de.dravirix.app.utils.ExceptionMailReporter_MembersInjector;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.LanguageUtils_MembersInjector;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.NetworkUtils_MembersInjector;
import de.dravirix.app.utils.Styles;
import de.dravirix.app.utils.Styles_MembersInjector;
import de.dravirix.app.utils.documentation.ComponentDocumenter;
import de.dravirix.app.utils.documentation.ComponentDocumenter_MembersInjector;
import de.dravirix.app.utils.html.HtmlTagHandler;
import de.dravirix.app.utils.html.HtmlTagHandler_MembersInjector;
import de.dravirix.app.views.CalendarDayFramelayout;
import de.dravirix.app.views.CalendarDayFramelayout_MembersInjector;
import de.dravirix.app.views.CalendarView;
import de.dravirix.app.views.CalendarView_MembersInjector;
import de.dravirix.app.views.ClearableEditText;
import de.dravirix.app.views.ClearableEditText_MembersInjector;
import de.dravirix.app.views.DravirixRecyclerView;
import de.dravirix.app.views.DravirixRecyclerView_MembersInjector;
import de.dravirix.app.views.HTMLDialog;
import de.dravirix.app.views.HTMLDialog_MembersInjector;
import de.dravirix.app.views.SectionDialog;
import de.dravirix.app.views.SectionDialog_MembersInjector;
import de.dravirix.app.views.VoucherCategoryDialog;
import de.dravirix.app.views.VoucherCategoryDialog_MembersInjector;
import de.dravirix.app.views.VoucherExpandableButtonView;
import de.dravirix.app.views.VoucherExpandableButtonView_MembersInjector;
import de.dravirix.app.widget.NewsViewsFactory;
import de.dravirix.app.widget.NewsViewsFactory_MembersInjector;
import de.dravirix.app.widget.NewsWidgetProvider;
import de.dravirix.app.widget.NewsWidgetProvider_MembersInjector;
import de.dravirix.app.widget.NewsWidgetService;
import de.dravirix.app.widget.NewsWidgetService_MembersInjector;
import de.dravirix.app.widget.model.NewsDataService;
import de.dravirix.app.widget.model.NewsDataService_Factory;
import de.dravirix.app.widget.model.NewsDataService_MembersInjector;

import java.util.Locale;

import okhttp3.OkHttpClient;

/*
 * Builder and application component wiring: providers are created and stored in initialize(),
 * and the inject overloads forward to the matching injection methods.
 */
public final class DaggerApplicationComponent {
  /**
   * The private constructor keeps this holder class from being instantiated; the only entry point
   * is the static builder() method, and all state lives in the Builder and in the
   * ApplicationComponentImpl it creates.
   */
  private DaggerApplicationComponent() {
  }

  /**
   * Each call returns a fresh Builder with no module set. Builders share nothing, so two builders
   * used in parallel produce two independent components, each with its own set of singleton
   * providers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * A mutable, single-field builder. The ApplicationModule it collects is the only input the
   * component needs; every module-backed provider in initialize() is created from this one module
   * object.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called. build() checks this field and refuses to
     * create a component while it is still null.
     */
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException for a null argument, so a null
     * module can never be stored through this method. Calling it again replaces the earlier
     * module, and only the last one reaches build(). Returning this allows chained calls such as
     * builder().applicationModule(m).build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException naming ApplicationModule when no
     * module was set, so the component is never built half-configured. The builder is not cleared
     * afterwards: calling build() twice yields two separate components, and each of them creates
     * and caches its own instance of every service, even when both use the same module.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new ApplicationComponentImpl(applicationModule);
    }
  }

  /**
   * The concrete component. It keeps one Provider field per binding and fills all of them once in
   * initialize(). After that the fields are never reassigned, so every accessor and every inject
   * helper draws from the same cached instances.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Unlike most fields here, this provider is built from LogService_Factory over five other
     * providers rather than from a module method. It therefore has to be assigned after those five
     * providers exist; see its line in initialize().
     */
    private Provider<LogService> logServiceProvider;

    /**
     * Built from NewsDataService_Factory over other providers, like logServiceProvider, rather
     * than from the module. It is read by the helpers for the news widget classes near the end of
     * this class.
     */
    private Provider<NewsDataService> newsDataServiceProvider;

    /**
     * Filled from the module factory of the same spelling. BasketWebViewActivity and
     * JavaScriptHelper are the only targets in this class that receive its value.
     */
    private Provider<BrainTreePaymentService> provicesBrainTreePaymentServiceProvider;

    private Provider<LanguageUtils> provicesLanguageUtilsProvider;

    private Provider<ABTestingService> provideABTestingServiceProvider;

    private Provider<ConsentService> provideConsentServiceProvider;

    private Provider<DravirixPassService> provideDravirixPassServiceProvider;

    private Provider<GoogleWalletService> provideGoogleWalletServiceProvider;

    private Provider<HintService> provideHintServiceProvider;

    private Provider<HttpParametersUtil> provideHttpParametersUtilProvider;

    private Provider<OAuthService> provideOAuthServiceProvider;

    private Provider<PassLoader> providePassLoaderProvider;

    private Provider<PassTicketService> providePassTicketServiceProvider;

    private Provider<QueueItContinuesWaitingRoomService> provideQueueItContinuesWaitingRoomServiceProvider;

    private Provider<SpotifyService> provideSpotifyServiceProvider;

    private Provider<SynchronizeService> provideSynchronizeServiceProvider;

    /**
     * Supplies the AddressDatabaseServiceJ256 instance shared by the scan, selection, address and
     * history fragments, by TanValidateFragment and by BarcodeValidationService.
     */
    private Provider<AddressDatabaseServiceJ256> providesAddressDatabaseServiceJ256Provider;

    /**
     * Despite its field name, this provider holds a BarcodeValidationService. SelectionFragment,
     * DecoderFragment and HistoryFragment receive its cached instance.
     */
    private Provider<BarcodeValidationService> providesAddressBarcodeValidationServiceProvider;

    private Provider<AndroidDeviceUtils> providesAndroidDeviceUtilsProvider;

    private Provider<AnimationHelper> providesAnimationHelperProvider;

    /**
     * This field and providesAppVersionProvider have the same type, Provider<String>, and differ
     * only by the module method behind them. Swapping the two fields in a setter call would
     * compile without error, so the language string could end up stored as the version string.
     */
    private Provider<String> providesAppLanguageProvider;

    /**
     * Read only by injectStartupLoader, which also receives the app language from the other
     * Provider<String>.
     */
    private Provider<String> providesAppVersionProvider;

    /**
     * The cached application Context. Many helpers hand it to two differently named setters on the
     * same object, for example appContext and applicationContext, and both receive this one
     * instance.
     */
    private Provider<Context> providesApplicationContextProvider;

    private Provider<AssetManager> providesAssetManagerProvider;

    private Provider<ComponentFactory> providesComponentFactoryProvider;

    private Provider<ContextService> providesContextServiceProvider;

    private Provider<CookieService> providesCookieServiceProvider;

    private Provider<CrunchifyInMemoryCache> providesCrunchifyInMemoryCacheProvider;

    private Provider<DataLoader> providesDataLoaderProvider;

    private Provider<DatabaseService> providesDatabaseServiceProvider;

    private Provider<DefaultEnvironment> providesDefaultEnvironmentProvider;

    private Provider<DeviceInfo> providesDeviceInfoProvider;

    private Provider<ErrorHandler> providesErrorHandlerProvider;

    private Provider<GpsService> providesGpsServiceProvider;

    private Provider<HtmlUtils> providesHtmlUtilsProvider;

    private Provider<ImageService> providesImageServiceProvider;

    private Provider<InAppNavigatorService> providesInAppNavigatorServiceProvider;

    private Provider<IntentBuilder> providesIntentBuilderProvider;

    private Provider<L10NService> providesL10NServiceProvider;

    private Provider<LifeCycleService> providesLifeCycleServiceProvider;

    /**
     * Because the provider caches, the Locale returned by its first get() is returned on every
     * later call for the life of the component. Text fields, number and case operations,
     * CalendarView, LanguageUtils, L10NService and QueueITService all see that same Locale.
     */
    private Provider<Locale> providesLocaleProvider;

    private Provider<LoginService> providesLoginServiceProvider;

    private Provider<MacroRegistry> providesMacroRegistryProvider;

    private Provider<MacroStateService> providesMacroStateServiceProvider;

    private Provider<MediaLibService> providesMediaLibServiceProvider;

    private Provider<MediaPlayerService> providesMediaPlayerServiceProvider;

    private Provider<MediaSyncService> providesMediaSyncServiceProvider;

    private Provider<NativeViewBuildService> providesNativeViewBuildServiceProvider;

    private Provider<NetworkUtils> providesNetworkUtilsProvider;

    /**
     * One OkHttpClient is shared across the app. SeatInfoService, SeatMapService,
     * LocationRangeSelectorComponent and the Glide module take it directly, which creates it
     * during their injection; loaders, CookieService, L10NService, LogService, OverlayService and
     * StartActivity take it through a Lazy and so create it no earlier than their first use.
     */
    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<OperationRegistry> providesOperationRegistryProvider;

    private Provider<OverlayService> providesOverlayServiceProvider;

    private Provider<PersistService> providesPersistServiceProvider;

    private Provider<PhoneNumberValidationService> providesPhoneNumberValidationServiceProvider;

    private Provider<PushRegistrationService> providesPushRegistrationServiceProvider;

    private Provider<RefreshTokenService> providesRefreshTokenServiceProvider;

    private Provider<RegistryService> providesRegistryServiceProvider;

    private Provider<Resources> providesResourcesProvider;

    private Provider<RxBus> providesRxBusProvider;

    private Provider<RxSharedPreferences> providesRxSharedPreferencesProvider;

    private Provider<SeatInfoService> providesSeatInfoServiceProvider;

    private Provider<SeatMapService> providesSeatMapServiceProvider;

    private Provider<SectionLoader> providesSectionLoaderProvider;

    private Provider<SharedPreferencesService> providesSharedPreferencesServiceProvider;

    private Provider<StartupLoader> providesStartupLoaderProvider;

    private Provider<StateService> providesStateServiceProvider;

    private Provider<StyleRegistry> providesStyleRegistryProvider;

    private Provider<Styles> providesStylesProvider;

    private Provider<TanValidateSharedPreferencesService> providesTanValidateSharedPreferencesServiceProvider;

    private Provider<TimerService> providesTimerServiceProvider;

    private Provider<TrackingService> providesTrackingServiceProvider;

    private Provider<UserAddressService> providesUserAddressServiceProvider;

    /**
     * Built from QueueITService_Factory over five other providers, not from the module. It is used
     * by the content activities, the loaders, the view models and several operations, and many of
     * them read it through a Lazy.
     */
    private Provider<QueueITService> queueITServiceProvider;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * All wiring happens in initialize(). The constructor itself builds no service; a service
     * first comes into existence when some provider's get() is called.
     */
    private ApplicationComponentImpl(ApplicationModule applicationModule) {
      initialize(applicationModule);
    }

    /**
     * Creates one DoubleCheck around each factory and stores it. Order matters only for the three
     * factories that take other providers as arguments: Java passes the current field value, so a
     * provider field must be assigned before any line that passes it on. Module-only lines take
     * nothing but the module and can be reordered freely.
     */
    private void initialize(ApplicationModule applicationModule) {
      // Assigned first because the LogService factory a few lines below takes this provider as its
      // first argument.
      this.providesContextServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesContextServiceFactory.create(applicationModule));
      // Needed by the LogService factory below. Wrapping it in DoubleCheck means every component
      // user shares one OkHttpClient, and with it one connection pool.
      this.providesOkHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvidesOkHttpClientFactory.create(applicationModule));
      this.providesStateServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesStateServiceFactory.create(applicationModule));
      this.providesTimerServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesTimerServiceFactory.create(applicationModule));
      // The last of the five providers the LogService factory needs. Moving this line below the
      // logServiceProvider line would hand that factory a null provider field, and the failure
      // would only appear when a LogService is first requested.
      this.providesApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationContextFactory.create(applicationModule));
      // LogService is built by its own factory. The factory reads the ContextService,
      // OkHttpClient, StateService, TimerService and Context providers assigned just above, and
      // the outer DoubleCheck makes the resulting LogService a single shared instance.
      this.logServiceProvider = DoubleCheck.provider(LogService_Factory.create(providesContextServiceProvider,
          providesOkHttpClientProvider, providesStateServiceProvider, providesTimerServiceProvider,
          providesApplicationContextProvider));
      this.providesL10NServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesL10NServiceFactory.create(applicationModule));
      // Assigned before the QueueITService factory below, which needs the Locale provider.
      this.providesLocaleProvider = DoubleCheck.provider(ApplicationModule_ProvidesLocaleFactory.create(applicationModule));
      // Also an input to the QueueITService factory, which expects this provider field to be set
      // by the time it is passed.
      this.providesSharedPreferencesServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesSharedPreferencesServiceFactory.create(applicationModule));
      this.providesTanValidateSharedPreferencesServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesTanValidateSharedPreferencesServiceFactory.create(applicationModule));
      this.providesErrorHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvidesErrorHandlerFactory.create(applicationModule));
      // The RxBus provider is the fifth argument of the QueueITService factory. It is also the
      // dependency injected most often in this class, because nearly every component, view model
      // and operation receives the bus.
      this.providesRxBusProvider = DoubleCheck.provider(ApplicationModule_ProvidesRxBusFactory.create(applicationModule));
      this.providesDeviceInfoProvider = DoubleCheck.provider(ApplicationModule_ProvidesDeviceInfoFactory.create(applicationModule));
      this.providesComponentFactoryProvider = DoubleCheck.provider(ApplicationModule_ProvidesComponentFactoryFactory.create(applicationModule));
      this.providesIntentBuilderProvider = DoubleCheck.provider(ApplicationModule_ProvidesIntentBuilderFactory.create(applicationModule));
      this.providesSectionLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvidesSectionLoaderFactory.create(applicationModule));
      this.providesMacroRegistryProvider = DoubleCheck.provider(ApplicationModule_ProvidesMacroRegistryFactory.create(applicationModule));
      this.providesRegistryServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesRegistryServiceFactory.create(applicationModule));
      this.providesPushRegistrationServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesPushRegistrationServiceFactory.create(applicationModule));
      this.providesNativeViewBuildServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesNativeViewBuildServiceFactory.create(applicationModule));
      this.providesOverlayServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesOverlayServiceFactory.create(applicationModule));
      this.providesTrackingServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesTrackingServiceFactory.create(applicationModule));
      this.providesAnimationHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidesAnimationHelperFactory.create(applicationModule));
      this.providesGpsServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesGpsServiceFactory.create(applicationModule));
      this.provideOAuthServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideOAuthServiceFactory.create(applicationModule));
      // Every provider passed here is assigned earlier in this method: ContextService, Context,
      // Locale, SharedPreferencesService and RxBus. If this line moved above any of them, the
      // factory would receive a null provider.
      this.queueITServiceProvider = DoubleCheck.provider(QueueITService_Factory.create(providesContextServiceProvider,
          providesApplicationContextProvider, providesLocaleProvider,
          providesSharedPreferencesServiceProvider, providesRxBusProvider));
      this.providePassTicketServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidePassTicketServiceFactory.create(applicationModule));
      this.providesCookieServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesCookieServiceFactory.create(applicationModule));
      this.providesInAppNavigatorServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesInAppNavigatorServiceFactory.create(applicationModule));
      this.providesDataLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvidesDataLoaderFactory.create(applicationModule));
      this.providesImageServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesImageServiceFactory.create(applicationModule));
      this.providesLoginServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesLoginServiceFactory.create(applicationModule));
      // The module factory keeps the same spelling as its field. Its value reaches only
      // BasketWebViewActivity and JavaScriptHelper.
      this.provicesBrainTreePaymentServiceProvider = DoubleCheck.provider(ApplicationModule_ProvicesBrainTreePaymentServiceFactory.create(applicationModule));
      this.providesSeatInfoServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesSeatInfoServiceFactory.create(applicationModule));
      this.provideHintServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideHintServiceFactory.create(applicationModule));
      this.provicesLanguageUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvicesLanguageUtilsFactory.create(applicationModule));
      this.providesNetworkUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvidesNetworkUtilsFactory.create(applicationModule));
      // AndroidDeviceUtils is assigned before the NewsDataService factory, which takes it as its
      // third argument.
      this.providesAndroidDeviceUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvidesAndroidDeviceUtilsFactory.create(applicationModule));
      this.providesStartupLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvidesStartupLoaderFactory.create(applicationModule));
      // DatabaseService is assigned before the NewsDataService factory, which takes it as its
      // fourth argument.
      this.providesDatabaseServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesDatabaseServiceFactory.create(applicationModule));
      this.providesMediaSyncServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesMediaSyncServiceFactory.create(applicationModule));
      this.provideConsentServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideConsentServiceFactory.create(applicationModule));
      this.providesOperationRegistryProvider = DoubleCheck.provider(ApplicationModule_ProvidesOperationRegistryFactory.create(applicationModule));
      this.provideQueueItContinuesWaitingRoomServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideQueueItContinuesWaitingRoomServiceFactory.create(applicationModule));
      this.provideABTestingServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideABTestingServiceFactory.create(applicationModule));
      this.providesAssetManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesAssetManagerFactory.create(applicationModule));
      this.providesMacroStateServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesMacroStateServiceFactory.create(applicationModule));
      this.providesStyleRegistryProvider = DoubleCheck.provider(ApplicationModule_ProvidesStyleRegistryFactory.create(applicationModule));
      this.providesCrunchifyInMemoryCacheProvider = DoubleCheck.provider(ApplicationModule_ProvidesCrunchifyInMemoryCacheFactory.create(applicationModule));
      this.providesResourcesProvider = DoubleCheck.provider(ApplicationModule_ProvidesResourcesFactory.create(applicationModule));
      this.providesStylesProvider = DoubleCheck.provider(ApplicationModule_ProvidesStylesFactory.create(applicationModule));
      this.providesLifeCycleServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesLifeCycleServiceFactory.create(applicationModule));
      this.providesHtmlUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvidesHtmlUtilsFactory.create(applicationModule));
      this.provideGoogleWalletServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideGoogleWalletServiceFactory.create(applicationModule));
      this.providesMediaLibServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesMediaLibServiceFactory.create(applicationModule));
      this.providesMediaPlayerServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesMediaPlayerServiceFactory.create(applicationModule));
      this.provideDravirixPassServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideDravirixPassServiceFactory.create(applicationModule));
      this.provideHttpParametersUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideHttpParametersUtilFactory.create(applicationModule));
      this.provideSpotifyServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSpotifyServiceFactory.create(applicationModule));
      this.provideSynchronizeServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSynchronizeServiceFactory.create(applicationModule));
      this.providesPersistServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesPersistServiceFactory.create(applicationModule));
      // The app language string. It reaches StartupLoader, GoogleWalletService and OAuthService.
      this.providesAppLanguageProvider = DoubleCheck.provider(ApplicationModule_ProvidesAppLanguageFactory.create(applicationModule));
      // The app version string. Of all the targets here, only StartupLoader receives it.
      this.providesAppVersionProvider = DoubleCheck.provider(ApplicationModule_ProvidesAppVersionFactory.create(applicationModule));
      this.providesUserAddressServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesUserAddressServiceFactory.create(applicationModule));
      this.providesDefaultEnvironmentProvider = DoubleCheck.provider(ApplicationModule_ProvidesDefaultEnvironmentFactory.create(applicationModule));
      this.providesRefreshTokenServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesRefreshTokenServiceFactory.create(applicationModule));
      this.providesRxSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvidesRxSharedPreferencesFactory.create(applicationModule));
      this.providePassLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvidePassLoaderFactory.create(applicationModule));
      this.providesSeatMapServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesSeatMapServiceFactory.create(applicationModule));
      // The first two arguments are both the application-context provider, so both Context
      // parameters of the factory receive the same cached Context. The other inputs,
      // AndroidDeviceUtils and DatabaseService, are assigned earlier in this method.
      this.newsDataServiceProvider = DoubleCheck.provider(NewsDataService_Factory.create(providesApplicationContextProvider,
          providesApplicationContextProvider, providesAndroidDeviceUtilsProvider,
          providesDatabaseServiceProvider));
      // The three providers for the QR-scan services come last. Nothing in initialize() depends on
      // them, so their position is free.
      this.providesAddressDatabaseServiceJ256Provider = DoubleCheck.provider(ApplicationModule_ProvidesAddressDatabaseServiceJ256Factory.create(applicationModule));
      this.providesPhoneNumberValidationServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesPhoneNumberValidationServiceFactory.create(applicationModule));
      this.providesAddressBarcodeValidationServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesAddressBarcodeValidationServiceFactory.create(applicationModule));
    }

    /**
     * Returns the instance built through LogService_Factory. Repeated calls return the same
     * LogService, because the DoubleCheck stores the first result.
     */
    @Override
    public LogService logService() {
      return logServiceProvider.get();
    }

    @Override
    public L10NService l10NService() {
      // Returns the shared L10NService. The first call made anywhere, here or in an inject helper,
      // is the one that asks the module for it.
      return providesL10NServiceProvider.get();
    }

    @Override
    public Locale getLocale() {
      // Returns the Locale cached by its first request, so a change of device locale while the
      // component lives is not reflected here.
      return providesLocaleProvider.get();
    }

    @Override
    public SharedPreferencesService getSharedPreferencesService() {
      // Returns the shared SharedPreferencesService. The same object is also given to
      // StartActivity, ConsentService, PassTicketService, QueueITService and several other
      // targets.
      return providesSharedPreferencesServiceProvider.get();
    }

    @Override
    public TanValidateSharedPreferencesService getTanValidateSharedPreferencesService() {
      // Returns the shared TanValidateSharedPreferencesService. Outside of this accessor, only
      // PassTicketService receives it in this class.
      return providesTanValidateSharedPreferencesServiceProvider.get();
    }

    @Override
    public ErrorHandler getErrorHandler() {
      // Returns the shared ErrorHandler. Many operations receive it only through a Lazy, so this
      // accessor may be the call that first creates it.
      return providesErrorHandlerProvider.get();
    }

    @Override
    public DataLoader getDataLoader() {
      // Returns the shared DataLoader, the same object that components, services and operations
      // receive directly or through a Lazy.
      return providesDataLoaderProvider.get();
    }

    @Override
    public SectionLoader getSectionLoader() {
      // Returns the shared SectionLoader. Callers that need it early during startup otherwise only
      // get a Lazy for it, as in StartActivity and StartupLoader.
      return providesSectionLoaderProvider.get();
    }

    @Override
    public GoogleWalletService getGoogleWalletService() {
      return provideGoogleWalletServiceProvider.get();
    }

    @Override
    public LoginService getLoginService() {
      return providesLoginServiceProvider.get();
    }

    @Override
    public TimerService getTimerService() {
      return providesTimerServiceProvider.get();
    }

    @Override
    public TrackingService getTrackingService() {
      // Returns the shared TrackingService. Many services receive it lazily instead, so calling
      // this can be what first builds it.
      return providesTrackingServiceProvider.get();
    }

    /**
     * IntentBuilder is both handed out here and set on content activities. It also has its own
     * inject overload below, so an IntentBuilder can receive members as well as serve as one.
     */
    @Override
    public IntentBuilder getIntentBuilder() {
      // Returns the cached IntentBuilder from the module provider. That object is not passed
      // through injectIntentBuilder by this accessor, so only the provider decides how it is
      // filled.
      return providesIntentBuilderProvider.get();
    }

    @Override
    public ContextService getContextService() {
      // Returns the shared ContextService, the dependency handed to the largest number of services
      // and fragments after RxBus and L10NService.
      return providesContextServiceProvider.get();
    }

    @Override
    public RxBus getRxBus() {
      // Returns the one RxBus for the whole component, so every publisher and subscriber injected
      // here talks over the same bus instance.
      return providesRxBusProvider.get();
    }

    @Override
    public NativeViewBuildService getNativeViewBuildService() {
      return providesNativeViewBuildServiceProvider.get();
    }

    @Override
    public void inject(BasicWebViewActivity basicWebViewActivity) {
      // Forwards to the helper and discards the instance it returns. Java picks this overload from
      // the argument's declared type, so a BasicWebViewActivity passed as a
      // ComponentContentActivity would receive only the base-class fields.
      injectBasicWebViewActivity(basicWebViewActivity);
    }

    @Override
    public void inject(BasicWebViewClient basicWebViewClientImpl) {
      injectBasicWebViewClient(basicWebViewClientImpl);
    }

    @Override
    public void inject(BasketWebViewActivity basketWebViewActivity) {
      // The overload for BasketWebViewActivity, the most derived activity in this class. Only this
      // overload sets all three layers of fields: ComponentContentActivity, BasicWebViewActivity
      // and BasketWebViewActivity.
      injectBasketWebViewActivity(basketWebViewActivity);
    }

    @Override
    public void inject(ComponentContentActivity componentContentActivity) {
      // Selected when the static type is exactly ComponentContentActivity. Subclass instances must
      // reach their own overload to receive their extra fields.
      injectComponentContentActivity(componentContentActivity);
    }

    @Override
    public void inject(JavaScriptHelper javaScriptHelper) {
      injectJavaScriptHelper(javaScriptHelper);
    }

    @Override
    public void inject(OverlayActivity overlayActivity) {
      injectOverlayActivity(overlayActivity);
    }

    @Override
    public void inject(SeatMapActivity seatMapActivity) {
      injectSeatMapActivity(seatMapActivity);
    }

    @Override
    public void inject(SeatMapOpenGLPanoramaActivity seatMapContainerActivity) {
      // The parameter name differs from the type, but the overload is chosen by the type
      // SeatMapOpenGLPanoramaActivity. The helper it forwards to sets none of the
      // ComponentContentActivity fields.
      injectSeatMapOpenGLPanoramaActivity(seatMapContainerActivity);
    }

    @Override
    public void inject(StartActivity startActivity) {
      injectStartActivity(startActivity);
    }

    @Override
    public void inject(AbstractLoader abstractLoader) {
      // The AbstractLoader overload sets only the eight loader-base fields. DataLoader,
      // SectionLoader and PassLoader each have their own overloads that also set their extra
      // fields.
      injectAbstractLoader(abstractLoader);
    }

    @Override
    public void inject(DataLoader dataLoader) {
      injectDataLoader(dataLoader);
    }

    @Override
    public void inject(SectionLoader sectionLoader) {
      injectSectionLoader(sectionLoader);
    }

    @Override
    public void inject(AbstractComponent abstractComponent) {
      // Overload resolution uses the compile-time type. A subclass such as ImageComponent held in
      // an AbstractComponent variable ends up here and receives only the base fields, not its
      // ImageService; the caller has to pass it with its concrete type to reach the right
      // overload.
      injectAbstractComponent(abstractComponent);
    }

    @Override
    public void inject(AbstractContainerComponent abstractContainerComponent) {
      // Selected for references typed AbstractContainerComponent. Concrete containers such as
      // ToolbarComponent need their own overload to also get their own fields.
      injectAbstractContainerComponent(abstractContainerComponent);
    }

    @Override
    public void inject(AsyncSectionComponent asyncSectionComponent) {
      injectAsyncSectionComponent(asyncSectionComponent);
    }

    @Override
    public void inject(AutoCompleteSearchComponent autoCompleteSearchComponent) {
      injectAutoCompleteSearchComponent(autoCompleteSearchComponent);
    }

    @Override
    public void inject(BackgroundImageContainerComponent backgroundImageContainerComponent) {
      injectBackgroundImageContainerComponent(backgroundImageContainerComponent);
    }

    @Override
    public void inject(CountdownTimerComponent countdownTimerComponent) {
      injectCountdownTimerComponent(countdownTimerComponent);
    }

    @Override
    public void inject(ErrorComponent errorComponent) {
      injectErrorComponent(errorComponent);
    }

    @Override
    public void inject(HtmlLabelComponent htmlLabelComponent) {
      injectHtmlLabelComponent(htmlLabelComponent);
    }

    @Override
    public void inject(ImageComponent imageComponent) {
      injectImageComponent(imageComponent);
    }

    @Override
    public void inject(ImageGalleryComponent imageGalleryComponent) {
      injectImageGalleryComponent(imageGalleryComponent);
    }

    @Override
    public void inject(LocationRangeSelectorComponent locationRangeSelectorComponent) {
      injectLocationRangeSelectorComponent(locationRangeSelectorComponent);
    }

    @Override
    public void inject(LoginPageComponent loginPageComponent) {
      injectLoginPageComponent(loginPageComponent);
    }

    @Override
    public void inject(PageComponent pageComponent) {
      injectPageComponent(pageComponent);
    }

    @Override
    public void inject(TabContainerComponent tabContainerComponent) {
      injectTabContainerComponent(tabContainerComponent);
    }

    @Override
    public void inject(TextFieldComponent textFieldComponent) {
      injectTextFieldComponent(textFieldComponent);
    }

    @Override
    public void inject(TicketImageContainer ticketImageContainer) {
      injectTicketImageContainer(ticketImageContainer);
    }

    @Override
    public void inject(VenueDirectionAccordionComponent venueDirectionAccordionComponent) {
      injectVenueDirectionAccordionComponent(venueDirectionAccordionComponent);
    }

    @Override
    public void inject(SubcategorySelectorComponent subcategorySelectorComponent) {
      injectSubcategorySelectorComponent(subcategorySelectorComponent);
    }

    @Override
    public void inject(ToolbarComponent toolbarComponent) {
      injectToolbarComponent(toolbarComponent);
    }

    @Override
    public void inject(VoucherComponent voucherComponent) {
      injectVoucherComponent(voucherComponent);
    }

    @Override
    public void inject(HeaderHolder.HeaderViewHolder headerViewHolder) {
      injectHeaderViewHolder(headerViewHolder);
    }

    @Override
    public void inject(GoogleWalletComponent googleWalletComponent) {
      injectGoogleWalletComponent(googleWalletComponent);
    }

    @Override
    public void inject(BottomNavigationComponent bottomNavigationComponent) {
      injectBottomNavigationComponent(bottomNavigationComponent);
    }

    @Override
    public void inject(ComponentContentViewModel componentContentViewModel) {
      injectComponentContentViewModel(componentContentViewModel);
    }

    @Override
    public void inject(AppFrameViewModel appFrameViewModel) {
      injectAppFrameViewModel(appFrameViewModel);
    }

    @Override
    public void inject(AbstractViewModel abstractViewModel) {
      // The base view-model overload: the eleven AbstractViewModel fields are set, and any
      // subclass fields stay unset.
      injectAbstractViewModel(abstractViewModel);
    }

    @Override
    public void inject(PageComponentViewModel pageComponentViewModel) {
      injectPageComponentViewModel(pageComponentViewModel);
    }

    @Override
    public void inject(ListComponentViewModel listComponentViewModel) {
      injectListComponentViewModel(listComponentViewModel);
    }

    @Override
    public void inject(AsyncSectionComponentViewModel asyncSectionComponentViewModel) {
      injectAsyncSectionComponentViewModel(asyncSectionComponentViewModel);
    }

    @Override
    public void inject(HtmlLabelComponentViewModel htmlLabelComponentViewModel) {
      injectHtmlLabelComponentViewModel(htmlLabelComponentViewModel);
    }

    @Override
    public void inject(VoucherComponentViewModel voucherComponentViewModel) {
      // Goes to a helper that sets only the AbstractViewModel fields, because no injector specific
      // to VoucherComponentViewModel is called for it.
      injectVoucherComponentViewModel(voucherComponentViewModel);
    }

    @Override
    public void inject(TooltipHelper tooltipHelper) {
      injectTooltipHelper(tooltipHelper);
    }

    @Override
    public void inject(Tooltip tooltip) {
      injectTooltip(tooltip);
    }

    @Override
    public void inject(BottomNavigationComponentViewModel bottomNavigationComponentViewModel) {
      injectBottomNavigationComponentViewModel(bottomNavigationComponentViewModel);
    }

    @Override
    public void inject(BottomNavFragmentViewModel bottomNavFragmentViewModel) {
      injectBottomNavFragmentViewModel(bottomNavFragmentViewModel);
    }

    @Override
    public void inject(AbstractAwaitOperation abstractAwaitOperation) {
      injectAbstractAwaitOperation(abstractAwaitOperation);
    }

    @Override
    public void inject(AbstractOperation abstractOperation) {
      // Sets only the five fields shared by every operation. An operation subclass held as
      // AbstractOperation would miss its specific services, such as its Lazy DataLoader.
      injectAbstractOperation(abstractOperation);
    }

    @Override
    public void inject(AbstractUserOperation abstractUserOperation) {
      injectAbstractUserOperation(abstractUserOperation);
    }

    @Override
    public void inject(AddEntry2PersistListOperation addEntry2PersistListOperation) {
      injectAddEntry2PersistListOperation(addEntry2PersistListOperation);
    }

    @Override
    public void inject(AskPermissionOperation askPermissionOperation) {
      injectAskPermissionOperation(askPermissionOperation);
    }

    @Override
    public void inject(BatchPostOperation batchPostOperation) {
      // Kept with the other operation overloads. The helper behind it gives BatchPostOperation the
      // five base fields and a Lazy DataLoader.
      injectBatchPostOperation(batchPostOperation);
    }

    @Override
    public void inject(CheckAndPostGPSOperation checkAndPostGPSOperation) {
      injectCheckAndPostGPSOperation(checkAndPostGPSOperation);
    }

    @Override
    public void inject(ClearCookiesOperation clearCookiesOperation) {
      injectClearCookiesOperation(clearCookiesOperation);
    }

    @Override
    public void inject(DelEntryFromPersistListOperation delEntryFromPersistListOperation) {
      injectDelEntryFromPersistListOperation(delEntryFromPersistListOperation);
    }

    @Override
    public void inject(FavoritesImportOperation favoritesImportOperation) {
      injectFavoritesImportOperation(favoritesImportOperation);
    }

    @Override
    public void inject(FillDataOperation fillDataOperation) {
      injectFillDataOperation(fillDataOperation);
    }

    @Override
    public void inject(FilterCreateOperation filterCreateOperation) {
      injectFilterCreateOperation(filterCreateOperation);
    }

    @Override
    public void inject(GetLatLongForSearchFilterOperation getLatLongForSearchFilterOperation) {
      injectGetLatLongForSearchFilterOperation(getLatLongForSearchFilterOperation);
    }

    @Override
    public void inject(GetPersistListItemOperation getPersistListItemOperation) {
      injectGetPersistListItemOperation(getPersistListItemOperation);
    }

    @Override
    public void inject(GetPersistListOperation getPersistListOperation) {
      injectGetPersistListOperation(getPersistListOperation);
    }

    @Override
    public void inject(HasDeviceWidthOperation hasDeviceWidthOperation) {
      injectHasDeviceWidthOperation(hasDeviceWidthOperation);
    }

    @Override
    public void inject(HasFeatureOperation hasFeatureOperation) {
      injectHasFeatureOperation(hasFeatureOperation);
    }

    @Override
    public void inject(HasExperiment hasExperiment) {
      injectHasExperiment(hasExperiment);
    }

    @Override
    public void inject(HasOfflineOrderOperation hasOfflineOrderOperation) {
      injectHasOfflineOrderOperation(hasOfflineOrderOperation);
    }

    @Override
    public void inject(InAppRoutingOperation inAppRoutingOperation) {
      injectInAppRoutingOperation(inAppRoutingOperation);
    }

    @Override
    public void inject(IsLandscapeOperation isLandscapeOperation) {
      injectIsLandscapeOperation(isLandscapeOperation);
    }

    @Override
    public void inject(IsBottomNavigationOperation isBottomNavigationOperation) {
      injectIsBottomNavigationOperation(isBottomNavigationOperation);
    }

    @Override
    public void inject(IsTabletOperation isTabletOperation) {
      injectIsTabletOperation(isTabletOperation);
    }

    @Override
    public void inject(LoadDataOperation loadDataOperation) {
      injectLoadDataOperation(loadDataOperation);
    }

    @Override
    public void inject(LoadPDFOperation loadPDFOperation) {
      injectLoadPDFOperation(loadPDFOperation);
    }

    @Override
    public void inject(LocaleDistanceOperation localeDistanceOperation) {
      injectLocaleDistanceOperation(localeDistanceOperation);
    }

    @Override
    public void inject(LowercaseStringOperation lowercaseStringOperation) {
      injectLowercaseStringOperation(lowercaseStringOperation);
    }

    @Override
    public void inject(NumberOperation numberOperation) {
      injectNumberOperation(numberOperation);
    }

    @Override
    public void inject(PostOperation postOperation) {
      injectPostOperation(postOperation);
    }

    @Override
    public void inject(ReloadSectionOperation reloadSectionOperation) {
      injectReloadSectionOperation(reloadSectionOperation);
    }

    @Override
    public void inject(SearchUrlOperation searchUrlOperation) {
      injectSearchUrlOperation(searchUrlOperation);
    }

    @Override
    public void inject(SetSearchParamsInStateOperation setSearchParamsInStateOperation) {
      injectSetSearchParamsInStateOperation(setSearchParamsInStateOperation);
    }

    @Override
    public void inject(ShowBottomSheetOperation showBottomSheetOperation) {
      injectShowBottomSheetOperation(showBottomSheetOperation);
    }

    @Override
    public void inject(StartMediaPlayerOperation startMediaPlayerOperation) {
      injectStartMediaPlayerOperation(startMediaPlayerOperation);
    }

    @Override
    public void inject(StateCheckStartOperation stateCheckStartOperation) {
      injectStateCheckStartOperation(stateCheckStartOperation);
    }

    @Override
    public void inject(StateCheckStopOperation stateCheckStopOperation) {
      injectStateCheckStopOperation(stateCheckStopOperation);
    }

    @Override
    public void inject(ShowOverlayOperation showOverlayOperation) {
      injectShowOverlayOperation(showOverlayOperation);
    }

    @Override
    public void inject(ShowOverlayFromUrlOperation showOverlayFromUrlOperation) {
      injectShowOverlayFromUrlOperation(showOverlayFromUrlOperation);
    }

    @Override
    public void inject(ShowSectionCombinedOperation showSectionCombinedOperation) {
      injectShowSectionCombinedOperation(showSectionCombinedOperation);
    }

    @Override
    public void inject(ShowSectionFromUrlOperation showSectionFromUrlOperation) {
      injectShowSectionFromUrlOperation(showSectionFromUrlOperation);
    }

    @Override
    public void inject(ShowSectionWithPOSTOperation showSectionWithPOSTOperation) {
      injectShowSectionWithPOSTOperation(showSectionWithPOSTOperation);
    }

    @Override
    public void inject(ShowSectionOperation showSectionOperation) {
      injectShowSectionOperation(showSectionOperation);
    }

    @Override
    public void inject(ShowSectionViewFromUrlOperation showSectionViewFromUrlOperation) {
      injectShowSectionViewFromUrlOperation(showSectionViewFromUrlOperation);
    }

    @Override
    public void inject(ShowOrderDetailOperation showOrderDetailOperation) {
      // The helper behind this overload sets only the five AbstractOperation fields, because
      // ShowOrderDetailOperation has no own injector call here.
      injectShowOrderDetailOperation(showOrderDetailOperation);
    }

    @Override
    public void inject(TrackingOperation trackingOperation) {
      injectTrackingOperation(trackingOperation);
    }

    @Override
    public void inject(TriggerActionOperation triggerActionOperation) {
      // Like ShowOrderDetailOperation, TriggerActionOperation receives only the five base
      // operation fields.
      injectTriggerActionOperation(triggerActionOperation);
    }

    @Override
    public void inject(UpdatePersistListItemOperation updatePersistListItemOperation) {
      injectUpdatePersistListItemOperation(updatePersistListItemOperation);
    }

    @Override
    public void inject(UppercaseStringOperation uppercaseStringOperation) {
      injectUppercaseStringOperation(uppercaseStringOperation);
    }

    @Override
    public void inject(UserLogoutOperation userLogoutOperation) {
      injectUserLogoutOperation(userLogoutOperation);
    }

    @Override
    public void inject(IsMediaPlayingOperation isMediaPlayingOperation) {
      injectIsMediaPlayingOperation(isMediaPlayingOperation);
    }

    @Override
    public void inject(LoadPlaySoundtracksOperation loadPlaySoundtracksOperation) {
      injectLoadPlaySoundtracksOperation(loadPlaySoundtracksOperation);
    }

    @Override
    public void inject(SetOfflineStateOperation setOfflineStateOperation) {
      injectSetOfflineStateOperation(setOfflineStateOperation);
    }

    @Override
    public void inject(IsOfflineOperation isOfflineOperation) {
      injectIsOfflineOperation(isOfflineOperation);
    }

    @Override
    public void inject(FinishOperation finishOperation) {
      injectFinishOperation(finishOperation);
    }

    @Override
    public void inject(UrlOperation urlOperation) {
      injectUrlOperation(urlOperation);
    }

    @Override
    public void inject(PersistDataOperation persistDataOperation) {
      injectPersistDataOperation(persistDataOperation);
    }

    @Override
    public void inject(GetPersistDataOperation getPersistDataOperation) {
      injectGetPersistDataOperation(getPersistDataOperation);
    }

    @Override
    public void inject(UpdateTooltipDataOperation updateTooltipDataOperation) {
      injectUpdateTooltipDataOperation(updateTooltipDataOperation);
    }

    @Override
    public void inject(AuthorizeOperation authorizeOperation) {
      injectAuthorizeOperation(authorizeOperation);
    }

    @Override
    public void inject(StartTicketShareOperation startTicketShareOperation) {
      injectStartTicketShareOperation(startTicketShareOperation);
    }

    @Override
    public void inject(LoadOfflineTicketsOperation loadOfflineTicketsOperation) {
      injectLoadOfflineTicketsOperation(loadOfflineTicketsOperation);
    }

    @Override
    public void inject(CheckQueueItLinkOperation checkQueueItLinkOperation) {
      injectCheckQueueItLinkOperation(checkQueueItLinkOperation);
    }

    @Override
    public void inject(ConvertDateToStringOperation convertDateToStringOperation) {
      // ConvertDateToStringOperation receives only the five base operation fields.
      injectConvertDateToStringOperation(convertDateToStringOperation);
    }

    @Override
    public void inject(HasTANValidationRequestOperation hasTANValidationRequestOperation) {
      injectHasTANValidationRequestOperation(hasTANValidationRequestOperation);
    }

    @Override
    public void inject(ValidateTanOperation validateTanOperation) {
      injectValidateTanOperation(validateTanOperation);
    }

    @Override
    public void inject(BasketBroadcastReceiver basketBroadcastReceiver) {
      injectBasketBroadcastReceiver(basketBroadcastReceiver);
    }

    @Override
    public void inject(ContextService contextService) {
      // Sets fields on a ContextService the caller already holds. That instance need not be the
      // one cached in providesContextServiceProvider.
      injectContextService(contextService);
    }

    @Override
    public void inject(CookieService cookieService) {
      injectCookieService(cookieService);
    }

    @Override
    public void inject(DatabaseService databaseService) {
      injectDatabaseService(databaseService);
    }

    @Override
    public void inject(StartupLoader startupLoader) {
      injectStartupLoader(startupLoader);
    }

    @Override
    public void inject(DravirixFirebaseMessagingService dravirixFirebaseMessagingService) {
      injectDravirixFirebaseMessagingService(dravirixFirebaseMessagingService);
    }

    @Override
    public void inject(GpsService gpsService) {
      injectGpsService(gpsService);
    }

    @Override
    public void inject(ImageService imageService) {
      injectImageService(imageService);
    }

    @Override
    public void inject(InAppNavigatorService inAppNavigatorService) {
      injectInAppNavigatorService(inAppNavigatorService);
    }

    @Override
    public void inject(MediaSyncService mediaSyncService) {
      injectMediaSyncService(mediaSyncService);
    }

    @Override
    public void inject(NativeViewBuildService nativeViewBuildService) {
      injectNativeViewBuildService(nativeViewBuildService);
    }

    @Override
    public void inject(MediaLibService mediaLibService) {
      injectMediaLibService(mediaLibService);
    }

    @Override
    public void inject(MediaPlayerService mediaPlayerService) {
      injectMediaPlayerService(mediaPlayerService);
    }

    @Override
    public void inject(L10NService l10NService) {
      injectL10NService(l10NService);
    }

    @Override
    public void inject(LoginService loginService) {
      injectLoginService(loginService);
    }

    @Override
    public void inject(GoogleWalletService googleWalletService) {
      injectGoogleWalletService(googleWalletService);
    }

    @Override
    public void inject(OAuthService oAuthService) {
      injectOAuthService(oAuthService);
    }

    @Override
    public void inject(LogService logService) {
      // Members injection for a LogService obtained outside this component's provider. The
      // provider here builds its LogService through LogService_Factory instead.
      injectLogService(logService);
    }

    @Override
    public void inject(OverlayService overlayService) {
      injectOverlayService(overlayService);
    }

    @Override
    public void inject(PersistService persistService) {
      injectPersistService(persistService);
    }

    @Override
    public void inject(PushStartAppService pushStartAppService) {
      injectPushStartAppService(pushStartAppService);
    }

    @Override
    public void inject(PushRegistrationService pushRegistrationService) {
      injectPushRegistrationService(pushRegistrationService);
    }

    @Override
    public void inject(RefreshTokenService refreshTokenService) {
      injectRefreshTokenService(refreshTokenService);
    }

    @Override
    public void inject(RegistryService registryService) {
      injectRegistryService(registryService);
    }

    @Override
    public void inject(SeatInfoService seatInfoService) {
      injectSeatInfoService(seatInfoService);
    }

    @Override
    public void inject(SeatMapService seatMapService) {
      injectSeatMapService(seatMapService);
    }

    @Override
    public void inject(StateCheckJob stateCheckJob) {
      injectStateCheckJob(stateCheckJob);
    }

    @Override
    public void inject(StateService stateService) {
      injectStateService(stateService);
    }

    @Override
    public void inject(TimerService timerService) {
      injectTimerService(timerService);
    }

    @Override
    public void inject(TrackingService trackingService) {
      injectTrackingService(trackingService);
    }

    @Override
    public void inject(BrainTreePaymentService brainTreePaymentService) {
      injectBrainTreePaymentService(brainTreePaymentService);
    }

    @Override
    public void inject(SharedPreferencesService sharedPreferencesService) {
      injectSharedPreferencesService(sharedPreferencesService);
    }

    @Override
    public void inject(RxSharedPreferences rxSharedPreferences) {
      injectRxSharedPreferences(rxSharedPreferences);
    }

    @Override
    public void inject(HintService hintService) {
      injectHintService(hintService);
    }

    @Override
    public void inject(QueueItContinuesWaitingRoomService queueItContinuesWaitingRoomService) {
      injectQueueItContinuesWaitingRoomService(queueItContinuesWaitingRoomService);
    }

    @Override
    public void inject(PassTicketService passTicketService) {
      injectPassTicketService(passTicketService);
    }

    @Override
    public void inject(PassLoader passLoader) {
      injectPassLoader(passLoader);
    }

    @Override
    public void inject(ConsentService consentService) {
      injectConsentService(consentService);
    }

    @Override
    public void inject(SpotifyService spotifyService) {
      injectSpotifyService(spotifyService);
    }

    @Override
    public void inject(SynchronizeService synchronizeService) {
      injectSynchronizeService(synchronizeService);
    }

    @Override
    public void inject(DravirixPassService dravirixPassService) {
      injectDravirixPassService(dravirixPassService);
    }

    @Override
    public void inject(QueueITService queueITService) {
      // Members injection for a QueueITService the caller holds. The component's own shared
      // instance comes from QueueITService_Factory.
      injectQueueITService(queueITService);
    }

    @Override
    public void inject(TanValidateSharedPreferencesService tanValidateSharedPreferencesService) {
      injectTanValidateSharedPreferencesService(tanValidateSharedPreferencesService);
    }

    @Override
    public void inject(AndroidDeviceUtils androidDeviceUtils) {
      injectAndroidDeviceUtils(androidDeviceUtils);
    }

    @Override
    public void inject(ComponentFactory componentFactory) {
      injectComponentFactory(componentFactory);
    }

    @Override
    public void inject(AnimationHelper animationHelper) {
      // AnimationHelper needs only DeviceInfo.
      injectAnimationHelper(animationHelper);
    }

    @Override
    public void inject(CrunchifyInMemoryCache crunchifyInMemoryCache) {
      injectCrunchifyInMemoryCache(crunchifyInMemoryCache);
    }

    @Override
    public void inject(ComponentDocumenter componentDocumenter) {
      injectComponentDocumenter(componentDocumenter);
    }

    @Override
    public void inject(DeviceInfo deviceInfo) {
      injectDeviceInfo(deviceInfo);
    }

    @Override
    public void inject(ErrorHandler errorHandler) {
      injectErrorHandler(errorHandler);
    }

    /**
     * The parameter is the nested DravirixNotification.Builder, but the helper is named after the
     * simple name Builder. Another nested Builder type added later would need a different helper
     * name to avoid a clash.
     */
    @Override
    public void inject(DravirixNotification.Builder builder) {
      injectBuilder(builder);
    }

    @Override
    public void inject(ExceptionHandler exceptionHandler) {
      injectExceptionHandler(exceptionHandler);
    }

    @Override
    public void inject(ExceptionMailReporter exceptionMailReporter) {
      injectExceptionMailReporter(exceptionMailReporter);
    }

    @Override
    public void inject(NetworkUtils networkUtils) {
      injectNetworkUtils(networkUtils);
    }

    @Override
    public void inject(Styles styles) {
      injectStyles(styles);
    }

    @Override
    public void inject(LanguageUtils languageUtils) {
      injectLanguageUtils(languageUtils);
    }

    @Override
    public void inject(HtmlTagHandler htmlTagHandler) {
      injectHtmlTagHandler(htmlTagHandler);
    }

    @Override
    public void inject(CalendarDayFramelayout calendarDayFramelayout) {
      injectCalendarDayFramelayout(calendarDayFramelayout);
    }

    @Override
    public void inject(CalendarView calendarView) {
      injectCalendarView(calendarView);
    }

    @Override
    public void inject(ComponentsAdapter componentsAdapter) {
      injectComponentsAdapter(componentsAdapter);
    }

    @Override
    public void inject(ComponentViewHolder componentViewHolder) {
      injectComponentViewHolder(componentViewHolder);
    }

    @Override
    public void inject(DravirixRecyclerView dravirixRecyclerView) {
      injectDravirixRecyclerView(dravirixRecyclerView);
    }

    @Override
    public void inject(MaxHeightListView maxHeightListView) {
      injectMaxHeightListView(maxHeightListView);
    }

    @Override
    public void inject(OverlayPagerAdapter overlayPagerAdapter) {
      injectOverlayPagerAdapter(overlayPagerAdapter);
    }

    @Override
    public void inject(SeatMapSeatInfoView seatMapSeatInfoView) {
      injectSeatMapSeatInfoView(seatMapSeatInfoView);
    }

    @Override
    public void inject(SeatMapToolbarView seatMapToolbarView) {
      injectSeatMapToolbarView(seatMapToolbarView);
    }

    @Override
    public void inject(SeatMapView seatMapView) {
      injectSeatMapView(seatMapView);
    }

    @Override
    public void inject(StageIndicatorView stageIndicatorView) {
      injectStageIndicatorView(stageIndicatorView);
    }

    @Override
    public void inject(TabContainerPageAdapter tabContainerPageAdapter) {
      injectTabContainerPageAdapter(tabContainerPageAdapter);
    }

    @Override
    public void inject(ClearableEditText clearableEditText) {
      injectClearableEditText(clearableEditText);
    }

    @Override
    public void inject(VoucherExpandableButtonView voucherExpandableButtonView) {
      injectVoucherExpandableButtonView(voucherExpandableButtonView);
    }

    @Override
    public void inject(SortableListComponentViewModel sortableListComponentViewModel) {
      injectSortableListComponentViewModel(sortableListComponentViewModel);
    }

    @Override
    public void inject(SortableComponentsAdapter sortableComponentsAdapter) {
      injectSortableComponentsAdapter(sortableComponentsAdapter);
    }

    @Override
    public void inject(ContentWrapperHolder.SortableComponentViewHolder sortableComponentViewHolder) {
      injectSortableComponentViewHolder(sortableComponentViewHolder);
    }

    @Override
    public void inject(ContentWrapperHolder contentWrapperHolder) {
      injectContentWrapperHolder(contentWrapperHolder);
    }

    @Override
    public void inject(GroupTicketDialog groupTicketDialog) {
      injectGroupTicketDialog(groupTicketDialog);
    }

    @Override
    public void inject(HTMLDialog hTMLDialog) {
      injectHTMLDialog(hTMLDialog);
    }

    @Override
    public void inject(PriceCategoryDialog priceCategoryDialog) {
      injectPriceCategoryDialog(priceCategoryDialog);
    }

    @Override
    public void inject(SectionDialog sectionDialog) {
      injectSectionDialog(sectionDialog);
    }

    @Override
    public void inject(VoucherCategoryDialog voucherCategoryDialog) {
      injectVoucherCategoryDialog(voucherCategoryDialog);
    }

    @Override
    public void inject(LifeCycleHandler lifeCycleHandler) {
      injectLifeCycleHandler(lifeCycleHandler);
    }

    @Override
    public void inject(NewsViewsFactory newsViewsFactory) {
      injectNewsViewsFactory(newsViewsFactory);
    }

    @Override
    public void inject(NewsWidgetProvider newsWidgetProvider) {
      injectNewsWidgetProvider(newsWidgetProvider);
    }

    @Override
    public void inject(NewsWidgetService newsWidgetService) {
      injectNewsWidgetService(newsWidgetService);
    }

    @Override
    public void inject(NewsDataService newsDataService) {
      // Fills a NewsDataService held by the caller. The component's shared instance comes from
      // NewsDataService_Factory.
      injectNewsDataService(newsDataService);
    }

    @Override
    public void inject(ComponentEnvironment componentEnvironment) {
      injectComponentEnvironment(componentEnvironment);
    }

    @Override
    public void inject(DefaultEnvironment defaultEnvironment) {
      injectDefaultEnvironment(defaultEnvironment);
    }

    @Override
    public void inject(IntentBuilder intentBuilder) {
      injectIntentBuilder(intentBuilder);
    }

    @Override
    public void inject(MacroRegistry macroRegistry) {
      injectMacroRegistry(macroRegistry);
    }

    @Override
    public void inject(OkHttpLibraryGlideModule okHttpLibraryGlideModule) {
      injectOkHttpLibraryGlideModule(okHttpLibraryGlideModule);
    }

    @Override
    public void inject(Style.Insets insets) {
      injectInsets(insets);
    }

    @Override
    public void inject(TanValidateActivity tanValidateActivity) {
      injectTanValidateActivity(tanValidateActivity);
    }

    @Override
    public void inject(TanValidateFragment tanValidateFragment) {
      injectTanValidateFragment(tanValidateFragment);
    }

    @Override
    public void inject(AGBFragment aGBFragment) {
      injectAGBFragment(aGBFragment);
    }

    @Override
    public void inject(SelectionFragment selectionFragment) {
      injectSelectionFragment(selectionFragment);
    }

    @Override
    public void inject(DecoderFragment decoderFragment) {
      injectDecoderFragment(decoderFragment);
    }

    @Override
    public void inject(ScanFragment scanFragment) {
      injectScanFragment(scanFragment);
    }

    @Override
    public void inject(AddressEditFragment addressEditFragment) {
      injectAddressEditFragment(addressEditFragment);
    }

    @Override
    public void inject(AddressUploadFragment addressUploadFragment) {
      injectAddressUploadFragment(addressUploadFragment);
    }

    @Override
    public void inject(AddressResultFragment addressResultFragment) {
      injectAddressResultFragment(addressResultFragment);
    }

    @Override
    public void inject(HistoryFragment historyFragment) {
      injectHistoryFragment(historyFragment);
    }

    @Override
    public void inject(FailureFragment failureFragment) {
      injectFailureFragment(failureFragment);
    }

    @Override
    public void inject(HistoryRecyclerViewAdapter historyRecyclerViewAdapter) {
      injectHistoryRecyclerViewAdapter(historyRecyclerViewAdapter);
    }

    @Override
    public void inject(AddressResultRecyclerViewAdapter addressResultRecyclerViewAdapter) {
      injectAddressResultRecyclerViewAdapter(addressResultRecyclerViewAdapter);
    }

    @Override
    public void inject(BarcodeValidationService barcodeValidationService) {
      injectBarcodeValidationService(barcodeValidationService);
    }

    @Override
    public void inject(UserAddressService userAddressService) {
      injectUserAddressService(userAddressService);
    }

    @Override
    public void inject(PassFragmentBase passFragmentBase) {
      // Sets the eight PassFragmentBase fields. PassTanInfoFragment and PassTanValidateFragment
      // have their own overloads, which set the same eight fields.
      injectPassFragmentBase(passFragmentBase);
    }

    @Override
    public void inject(PassTanInfoFragment passTanInfoFragment) {
      // Resolves to a helper that repeats the eight PassFragmentBase setters. No fields are set
      // for PassTanInfoFragment itself.
      injectPassTanInfoFragment(passTanInfoFragment);
    }

    @Override
    public void inject(PassTanValidateFragment passTanValidateFragment) {
      injectPassTanValidateFragment(passTanValidateFragment);
    }

    /**
     * An empty body: the fragment passed in is left unchanged, because no setter is called for
     * BottomNavFragement.
     */
    @Override
    public void inject(BottomNavFragement bottomNavFragement) {
    }

    /**
     * Does nothing. A LifeCycleService passed here keeps whatever fields it already had; the
     * shared instance comes from providesLifeCycleServiceProvider.
     */
    @Override
    public void inject(LifeCycleService lifeCycleService) {
    }

    /**
     * Empty, so calling inject on an RxBus has no effect. Bus users get the shared instance from
     * providesRxBusProvider.
     */
    @Override
    public void inject(RxBus rxBus) {
    }

    /**
     * A no-op for ABTestingService. The provider-backed instance is what the loaders,
     * StartActivity, HasExperiment and TrackingService receive.
     */
    @Override
    public void inject(ABTestingService abTestingService) {
    }

    /**
     * Empty: HtmlUtils has no setters called here, so the argument is returned to the caller
     * unchanged.
     */
    @Override
    public void inject(HtmlUtils htmlUtils) {
    }

    /**
     * A no-op for HttpParametersUtil instances. The shared one reaches view models and services
     * through provideHttpParametersUtilProvider.
     */
    @Override
    public void inject(HttpParametersUtil httpParametersUtil) {
    }

    /**
     * Does nothing for ResponseStatus, and no provider for ResponseStatus exists in this
     * component.
     */
    @Override
    public void inject(ResponseStatus responseStatus) {
    }

    /**
     * Sets the ComponentContentActivity fields first and the BasicWebViewActivity fields after, so
     * the activity is filled from the base class down. NativeViewBuildService is passed twice,
     * once through each class's injector, and because the provider caches, both setters receive
     * the same object. Each value comes from get() on a DoubleCheck, so this call also creates any
     * of these services that no one has requested yet.
     */
    private BasicWebViewActivity injectBasicWebViewActivity(BasicWebViewActivity instance) {
      ComponentContentActivity_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      ComponentContentActivity_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      ComponentContentActivity_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      ComponentContentActivity_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
      ComponentContentActivity_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      ComponentContentActivity_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      ComponentContentActivity_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
      ComponentContentActivity_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPushRegistrationService(instance, providesPushRegistrationServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOverlayService(instance, providesOverlayServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectAnimationHelper(instance, providesAnimationHelperProvider.get());
      ComponentContentActivity_MembersInjector.injectGpsService(instance, providesGpsServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
      // The only base-class field whose provider comes from a constructor factory,
      // QueueITService_Factory, rather than from a module method.
      ComponentContentActivity_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
      BasicWebViewActivity_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      BasicWebViewActivity_MembersInjector.injectCookieService(instance, providesCookieServiceProvider.get());
      return instance;
    }

    /**
     * Only two fields are set, L10NService and NativeViewBuildService. BasicWebViewClient shares
     * no injector with the activities, so none of the ComponentContentActivity fields apply to it.
     */
    private BasicWebViewClient injectBasicWebViewClient(BasicWebViewClient instance) {
      BasicWebViewClient_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      BasicWebViewClient_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      return instance;
    }

    /**
     * Three injector layers run in order: ComponentContentActivity, then BasicWebViewActivity,
     * then BasketWebViewActivity. The sequence treats the basket activity as a subclass of the
     * basic web-view activity. OAuthService is passed at both the base layer and the basket layer,
     * and both calls receive the one cached instance.
     */
    private BasketWebViewActivity injectBasketWebViewActivity(BasketWebViewActivity instance) {
      ComponentContentActivity_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      ComponentContentActivity_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      ComponentContentActivity_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      ComponentContentActivity_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
      ComponentContentActivity_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      ComponentContentActivity_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      ComponentContentActivity_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
      ComponentContentActivity_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPushRegistrationService(instance, providesPushRegistrationServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOverlayService(instance, providesOverlayServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectAnimationHelper(instance, providesAnimationHelperProvider.get());
      ComponentContentActivity_MembersInjector.injectGpsService(instance, providesGpsServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
      BasicWebViewActivity_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      BasicWebViewActivity_MembersInjector.injectCookieService(instance, providesCookieServiceProvider.get());
      BasketWebViewActivity_MembersInjector.injectInAppNavigatorService(instance, providesInAppNavigatorServiceProvider.get());
      BasketWebViewActivity_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      BasketWebViewActivity_MembersInjector.injectImageService(instance, providesImageServiceProvider.get());
      BasketWebViewActivity_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
      BasketWebViewActivity_MembersInjector.injectLoginService(instance, providesLoginServiceProvider.get());
      // The only setter in the activity helpers that reads the BrainTree payment provider.
      // JavaScriptHelper is the other target that receives it.
      BasketWebViewActivity_MembersInjector.injectBrainTreePaymentService(instance, provicesBrainTreePaymentServiceProvider.get());
      return instance;
    }

    /**
     * This same sequence of base setters opens the helpers for BasicWebViewActivity,
     * BasketWebViewActivity, OverlayActivity, SeatMapActivity and TanValidateActivity. A field
     * missing from one of those sequences stays unset on that subclass.
     */
    private ComponentContentActivity injectComponentContentActivity(ComponentContentActivity instance) {
      ComponentContentActivity_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      ComponentContentActivity_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      ComponentContentActivity_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      ComponentContentActivity_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
      ComponentContentActivity_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      ComponentContentActivity_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      ComponentContentActivity_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
      ComponentContentActivity_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPushRegistrationService(instance, providesPushRegistrationServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOverlayService(instance, providesOverlayServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectAnimationHelper(instance, providesAnimationHelperProvider.get());
      ComponentContentActivity_MembersInjector.injectGpsService(instance, providesGpsServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
      return instance;
    }

    /**
     * JavaScriptHelper gets tracking, L10N, the BrainTree payment service and RxBus. All four are
     * fetched with get(), so they are created now if they do not exist yet.
     */
    private JavaScriptHelper injectJavaScriptHelper(JavaScriptHelper instance) {
      JavaScriptHelper_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      JavaScriptHelper_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      JavaScriptHelper_MembersInjector.injectBtPaymentService(instance, provicesBrainTreePaymentServiceProvider.get());
      JavaScriptHelper_MembersInjector.injectRxBus(instance, providesRxBusProvider.get());
      return instance;
    }

    /**
     * After the base block, OverlayActivity's own injector sets L10NService, TrackingService and
     * DeviceInfo again. The providers cache, so each pair of setters receives the same instance.
     */
    private OverlayActivity injectOverlayActivity(OverlayActivity instance) {
      ComponentContentActivity_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      ComponentContentActivity_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      ComponentContentActivity_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      ComponentContentActivity_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
      ComponentContentActivity_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      ComponentContentActivity_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      ComponentContentActivity_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
      ComponentContentActivity_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPushRegistrationService(instance, providesPushRegistrationServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOverlayService(instance, providesOverlayServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectAnimationHelper(instance, providesAnimationHelperProvider.get());
      ComponentContentActivity_MembersInjector.injectGpsService(instance, providesGpsServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
      OverlayActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      OverlayActivity_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      OverlayActivity_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * Base block first, then seven SeatMapActivity setters. L10NService is set both by the base
     * injector and by the seat-map injector, and both get the cached object.
     */
    private SeatMapActivity injectSeatMapActivity(SeatMapActivity instance) {
      ComponentContentActivity_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      ComponentContentActivity_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      ComponentContentActivity_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      ComponentContentActivity_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
      ComponentContentActivity_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      ComponentContentActivity_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      ComponentContentActivity_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
      ComponentContentActivity_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPushRegistrationService(instance, providesPushRegistrationServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOverlayService(instance, providesOverlayServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectAnimationHelper(instance, providesAnimationHelperProvider.get());
      ComponentContentActivity_MembersInjector.injectGpsService(instance, providesGpsServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
      SeatMapActivity_MembersInjector.injectSeatInfoService(instance, providesSeatInfoServiceProvider.get());
      SeatMapActivity_MembersInjector.injectCookieService(instance, providesCookieServiceProvider.get());
      SeatMapActivity_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      SeatMapActivity_MembersInjector.injectInAppNavigatorService(instance, providesInAppNavigatorServiceProvider.get());
      SeatMapActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      // HintService comes from provideHintServiceProvider, a field named with "provide", unlike
      // most; the spelling of the field changes nothing about the value.
      SeatMapActivity_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
      SeatMapActivity_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      return instance;
    }

    /**
     * This activity gets no ComponentContentActivity setters, only six of its own. Fields such as
     * RxBus or SectionLoader that content activities have are therefore not set by this helper.
     */
    private SeatMapOpenGLPanoramaActivity injectSeatMapOpenGLPanoramaActivity(SeatMapOpenGLPanoramaActivity instance) {
      SeatMapOpenGLPanoramaActivity_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      SeatMapOpenGLPanoramaActivity_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
      SeatMapOpenGLPanoramaActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      SeatMapOpenGLPanoramaActivity_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
      SeatMapOpenGLPanoramaActivity_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      SeatMapOpenGLPanoramaActivity_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      return instance;
    }

    /**
     * Mixes direct values with Lazy wrappers. The Lazy ones are created only when the activity
     * first calls get() on them: SectionLoader, OkHttpClient, TrackingService, CookieService,
     * MacroRegistry, ErrorHandler, ConsentService, NativeViewBuildService and the waiting-room
     * service. Direct values such as QueueITService, OperationRegistry and ABTestingService are
     * created during this call if they do not exist yet.
     */
    private StartActivity injectStartActivity(StartActivity instance) {
      StartActivity_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      StartActivity_MembersInjector.injectDeviceUtils(instance, providesAndroidDeviceUtilsProvider.get());
      StartActivity_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
      StartActivity_MembersInjector.injectStartupLoader(instance, providesStartupLoaderProvider.get());
      // DoubleCheck.lazy wraps the provider, not a value. The SectionLoader is fetched on the
      // Lazy's first get(), and because the provider is itself a DoubleCheck, it is the same
      // instance that other classes receive directly.
      StartActivity_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      StartActivity_MembersInjector.injectDatabaseService(instance, providesDatabaseServiceProvider.get());
      StartActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      // Passing the client through a Lazy keeps this injection from creating the shared
      // OkHttpClient. The client is built only when the activity first needs it.
      StartActivity_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(providesOkHttpClientProvider));
      StartActivity_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(providesTrackingServiceProvider));
      StartActivity_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      StartActivity_MembersInjector.injectLazyCookieService(instance, DoubleCheck.lazy(providesCookieServiceProvider));
      StartActivity_MembersInjector.injectMediaSyncService(instance, providesMediaSyncServiceProvider.get());
      StartActivity_MembersInjector.injectLazyMacroRegistry(instance, DoubleCheck.lazy(providesMacroRegistryProvider));
      StartActivity_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
      StartActivity_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      StartActivity_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      // The injector method name is used as it stands; the value passed is a Lazy over the shared
      // ErrorHandler.
      StartActivity_MembersInjector.injectLazyeErrorHandler(instance, DoubleCheck.lazy(providesErrorHandlerProvider));
      StartActivity_MembersInjector.injectLazyConsentService(instance, DoubleCheck.lazy(provideConsentServiceProvider));
      StartActivity_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
      StartActivity_MembersInjector.injectLazyNativeViewBuildService(instance, DoubleCheck.lazy(providesNativeViewBuildServiceProvider));
      StartActivity_MembersInjector.injectAnimationHelper(instance, providesAnimationHelperProvider.get());
      StartActivity_MembersInjector.injectSharedPreferencesService(instance, providesSharedPreferencesServiceProvider.get());
      StartActivity_MembersInjector.injectOperationRegistry(instance, providesOperationRegistryProvider.get());
      StartActivity_MembersInjector.injectLazyQueueItContinuesWaitingRoomService(instance, DoubleCheck.lazy(provideQueueItContinuesWaitingRoomServiceProvider));
      // QueueITService is fetched directly, so injecting StartActivity can be the call that first
      // runs QueueITService_Factory. That factory in turn resolves ContextService, Context,
      // Locale, SharedPreferencesService and RxBus.
      StartActivity_MembersInjector.injectQueueItService(instance, queueITServiceProvider.get());
      StartActivity_MembersInjector.injectAbTestingService(instance, provideABTestingServiceProvider.get());
      return instance;
    }

    /**
     * Eight loader-base setters. DataLoader, SectionLoader and PassLoader begin with these same
     * eight. injectCookieService takes a Lazy despite its plain name, so the CookieService is
     * created when the loader first uses it, not during injection.
     */
    private AbstractLoader injectAbstractLoader(AbstractLoader instance) {
      AbstractLoader_MembersInjector.injectAssetManager(instance, providesAssetManagerProvider.get());
      AbstractLoader_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(providesOkHttpClientProvider));
      AbstractLoader_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractLoader_MembersInjector.injectCookieService(instance, DoubleCheck.lazy(providesCookieServiceProvider));
      AbstractLoader_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(provideOAuthServiceProvider));
      AbstractLoader_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(providesL10NServiceProvider));
      AbstractLoader_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      AbstractLoader_MembersInjector.injectAbTestingService(instance, provideABTestingServiceProvider.get());
      return instance;
    }

    /**
     * The loader base, then DataLoader's own five setters. ContextService is set by both layers,
     * and both calls receive the same cached object.
     */
    private DataLoader injectDataLoader(DataLoader instance) {
      AbstractLoader_MembersInjector.injectAssetManager(instance, providesAssetManagerProvider.get());
      AbstractLoader_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(providesOkHttpClientProvider));
      AbstractLoader_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractLoader_MembersInjector.injectCookieService(instance, DoubleCheck.lazy(providesCookieServiceProvider));
      AbstractLoader_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(provideOAuthServiceProvider));
      AbstractLoader_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(providesL10NServiceProvider));
      AbstractLoader_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      AbstractLoader_MembersInjector.injectAbTestingService(instance, provideABTestingServiceProvider.get());
      DataLoader_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      DataLoader_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      DataLoader_MembersInjector.injectMacroStateService(instance, providesMacroStateServiceProvider.get());
      DataLoader_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      DataLoader_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
      return instance;
    }

    /**
     * The loader base, then eight SectionLoader setters. ContextService is passed by both the base
     * and the SectionLoader injector. The in-memory cache given here is the same instance that
     * InAppNavigatorService later reads through a Lazy.
     */
    private SectionLoader injectSectionLoader(SectionLoader instance) {
      AbstractLoader_MembersInjector.injectAssetManager(instance, providesAssetManagerProvider.get());
      AbstractLoader_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(providesOkHttpClientProvider));
      AbstractLoader_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractLoader_MembersInjector.injectCookieService(instance, DoubleCheck.lazy(providesCookieServiceProvider));
      AbstractLoader_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(provideOAuthServiceProvider));
      AbstractLoader_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(providesL10NServiceProvider));
      AbstractLoader_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      AbstractLoader_MembersInjector.injectAbTestingService(instance, provideABTestingServiceProvider.get());
      SectionLoader_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
      SectionLoader_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
      SectionLoader_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      SectionLoader_MembersInjector.injectStyleRegistry(instance, providesStyleRegistryProvider.get());
      SectionLoader_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
      SectionLoader_MembersInjector.injectMacroStateService(instance, providesMacroStateServiceProvider.get());
      SectionLoader_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
      // The one CrunchifyInMemoryCache instance is shared, so entries SectionLoader puts into it
      // are visible to InAppNavigatorService.
      SectionLoader_MembersInjector.injectCache(instance, providesCrunchifyInMemoryCacheProvider.get());
      return instance;
    }

    /**
     * Thirteen base setters shared by every UI component. Every helper for a component subclass
     * repeats them in this order before adding its own, so a change to what AbstractComponent
     * receives has to appear in each of those helpers.
     */
    private AbstractComponent injectAbstractComponent(AbstractComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      return component;
    }

    /**
     * AbstractComponent setters, then the container's own ComponentFactory setter. The factory is
     * passed twice, once per layer, and both get the one cached factory.
     */
    private AbstractContainerComponent injectAbstractContainerComponent(AbstractContainerComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      AbstractContainerComponent_MembersInjector.injectComponentFactory(component,
          providesComponentFactoryProvider.get());
      return component;
    }

    /**
     * AsyncSectionComponent's injector sets ComponentFactory again and adds
     * NativeViewBuildService. It skips the AbstractContainerComponent layer, so the sequence does
     * not treat it as a container.
     */
    private AsyncSectionComponent injectAsyncSectionComponent(AsyncSectionComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      AsyncSectionComponent_MembersInjector.injectComponentFactory(component,
          providesComponentFactoryProvider.get());
      AsyncSectionComponent_MembersInjector.injectNativeViewBuildService(component,
          providesNativeViewBuildServiceProvider.get());
      return component;
    }

    /**
     * Three layers: AbstractComponent, then TextFieldComponent's Locale setter, then the
     * autocomplete fields. The search component is filled as a text field with extra services, and
     * it does not get the container setter.
     */
    private AutoCompleteSearchComponent injectAutoCompleteSearchComponent(AutoCompleteSearchComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      // The Locale is the one cached by its first request, so the autocomplete field formats and
      // compares text under the same Locale as every other text field.
      TextFieldComponent_MembersInjector.injectLocale(component, providesLocaleProvider.get());
      AutoCompleteSearchComponent_MembersInjector.injectContextService(component,
          providesContextServiceProvider.get());
      AutoCompleteSearchComponent_MembersInjector.injectDataLoader(component, providesDataLoaderProvider.get());
      return component;
    }

    /**
     * Goes through the base and container layers, then adds ImageService. The component is filled
     * like ErrorComponent and ToolbarComponent: as a container with its own extras.
     */
    private BackgroundImageContainerComponent injectBackgroundImageContainerComponent(
        BackgroundImageContainerComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      AbstractContainerComponent_MembersInjector.injectComponentFactory(component,
          providesComponentFactoryProvider.get());
      BackgroundImageContainerComponent_MembersInjector.injectImageService(component,
          providesImageServiceProvider.get());
      return component;
    }

    /**
     * The base block, then four countdown setters: NetworkUtils, DataLoader,
     * NativeViewBuildService and LoginService. All four are fetched directly, so injecting a
     * countdown timer creates the LoginService if it does not exist yet.
     */
    private CountdownTimerComponent injectCountdownTimerComponent(CountdownTimerComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      CountdownTimerComponent_MembersInjector.injectNetworkUtils(component, providesNetworkUtilsProvider.get());
      CountdownTimerComponent_MembersInjector.injectDataLoader(component, providesDataLoaderProvider.get());
      CountdownTimerComponent_MembersInjector.injectNativeViewBuildService(component,
          providesNativeViewBuildServiceProvider.get());
      CountdownTimerComponent_MembersInjector.injectLoginService(component, providesLoginServiceProvider.get());
      return component;
    }

    /**
     * ErrorComponent passes through three injectors: the AbstractComponent block, the
     * container-level ComponentFactory setter, and its own single setter.
     */
    private ErrorComponent injectErrorComponent(ErrorComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      AbstractContainerComponent_MembersInjector.injectComponentFactory(component,
          providesComponentFactoryProvider.get());
      // MacroStateService is set last.
      ErrorComponent_MembersInjector.injectMacroStateService(component, providesMacroStateServiceProvider.get());
      return component;
    }

    /**
     * The base block, then DataLoader and HtmlUtils. VenueDirectionAccordionComponent repeats
     * these two HtmlLabelComponent setters before its own.
     */
    private HtmlLabelComponent injectHtmlLabelComponent(HtmlLabelComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      HtmlLabelComponent_MembersInjector.injectDataLoader(component, providesDataLoaderProvider.get());
      HtmlLabelComponent_MembersInjector.injectHtmlUtils(component, providesHtmlUtilsProvider.get());
      return component;
    }

    /**
     * The base block plus one ImageService setter. ImageGalleryComponent and TicketImageContainer
     * follow the same pattern with their own injector classes.
     */
    private ImageComponent injectImageComponent(ImageComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      ImageComponent_MembersInjector.injectImageService(component, providesImageServiceProvider.get());
      return component;
    }

    /**
     * Same shape as ImageComponent but through ImageGalleryComponent's injector. No ImageComponent
     * or container layer is applied.
     */
    private ImageGalleryComponent injectImageGalleryComponent(ImageGalleryComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      ImageGalleryComponent_MembersInjector.injectImageService(component, providesImageServiceProvider.get());
      return component;
    }

    /**
     * The OkHttpClient is fetched directly, so injecting this component can be the first thing to
     * create the shared client. L10NService is set by both the base injector and this component's
     * injector, and both receive the same object.
     */
    private LocationRangeSelectorComponent injectLocationRangeSelectorComponent(
        LocationRangeSelectorComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      LocationRangeSelectorComponent_MembersInjector.injectOkHttpClient(component,
          providesOkHttpClientProvider.get());
      LocationRangeSelectorComponent_MembersInjector.injectL10NService(component,
          providesL10NServiceProvider.get());
      LocationRangeSelectorComponent_MembersInjector.injectGpsService(component, providesGpsServiceProvider.get());
      LocationRangeSelectorComponent_MembersInjector.injectDataLoader(component, providesDataLoaderProvider.get());
      return component;
    }

    /**
     * Runs the base block, then PageComponent's ComponentFactory setter, then LoginService. The
     * sequence treats the login page as a PageComponent subclass, and it passes the
     * ComponentFactory twice, once per layer.
     */
    private LoginPageComponent injectLoginPageComponent(LoginPageComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      PageComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      LoginPageComponent_MembersInjector.injectLoginService(
          instance, providesLoginServiceProvider.get());
      return instance;
    }

    /**
     * The thirteen base setters followed by PageComponent's own ComponentFactory setter.
     * LoginPageComponent reuses this second step.
     */
    private PageComponent injectPageComponent(PageComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      PageComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      return instance;
    }

    /**
     * TabContainerComponent sets ComponentFactory through its own injector and does not run the
     * AbstractContainerComponent step that ToolbarComponent and ErrorComponent get.
     */
    private TabContainerComponent injectTabContainerComponent(TabContainerComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      TabContainerComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      return instance;
    }

    /**
     * The base block plus the cached Locale. AutoCompleteSearchComponent applies the same Locale
     * setter as its middle layer.
     */
    private TextFieldComponent injectTextFieldComponent(TextFieldComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      TextFieldComponent_MembersInjector.injectLocale(
          instance, providesLocaleProvider.get());
      return instance;
    }

    /**
     * The base block plus ImageService, through TicketImageContainer's own injector. No container
     * layer is applied despite the class name.
     */
    private TicketImageContainer injectTicketImageContainer(TicketImageContainer instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      TicketImageContainer_MembersInjector.injectImageService(
          instance, providesImageServiceProvider.get());
      return instance;
    }

    /**
     * Three layers: the base block, HtmlLabelComponent's DataLoader and HtmlUtils setters, then
     * ImageService. The accordion is filled as an HTML label with an image service added.
     */
    private VenueDirectionAccordionComponent injectVenueDirectionAccordionComponent(
        VenueDirectionAccordionComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      HtmlLabelComponent_MembersInjector.injectDataLoader(
          instance, providesDataLoaderProvider.get());
      HtmlLabelComponent_MembersInjector.injectHtmlUtils(
          instance, providesHtmlUtilsProvider.get());
      VenueDirectionAccordionComponent_MembersInjector.injectImageService(
          instance, providesImageServiceProvider.get());
      return instance;
    }

    /**
     * The base block, then DataLoader and L10NService. L10NService is set both by the base and by
     * the selector's own injector, and both get the same object.
     */
    private SubcategorySelectorComponent injectSubcategorySelectorComponent(
        SubcategorySelectorComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      SubcategorySelectorComponent_MembersInjector.injectDataLoader(
          instance, providesDataLoaderProvider.get());
      SubcategorySelectorComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      return instance;
    }

    /**
     * Base, then container, then NativeViewBuildService. The ComponentFactory reaches the toolbar
     * through two setters and is the same instance both times.
     */
    private ToolbarComponent injectToolbarComponent(ToolbarComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      AbstractContainerComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      ToolbarComponent_MembersInjector.injectNativeViewBuildService(
          instance, providesNativeViewBuildServiceProvider.get());
      return instance;
    }

    /**
     * Three own setters after the base block. TrackingService appears both in the base and in
     * VoucherComponent's injector, and both setters receive the one cached instance.
     */
    private VoucherComponent injectVoucherComponent(VoucherComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      VoucherComponent_MembersInjector.injectImageService(
          instance, providesImageServiceProvider.get());
      VoucherComponent_MembersInjector.injectDataLoader(
          instance, providesDataLoaderProvider.get());
      VoucherComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      return instance;
    }

    /**
     * Only RxBus and StateService are set on the nested HeaderViewHolder. The outer HeaderHolder
     * gets no injection here.
     */
    private HeaderHolder.HeaderViewHolder injectHeaderViewHolder(HeaderHolder.HeaderViewHolder instance) {
      HeaderHolder_HeaderViewHolder_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      HeaderHolder_HeaderViewHolder_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      return instance;
    }

    /**
     * The base block, then GoogleWalletService and TrackingService. Tracking is therefore set
     * twice on this object, with the same instance both times.
     */
    private GoogleWalletComponent injectGoogleWalletComponent(GoogleWalletComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      GoogleWalletComponent_MembersInjector.injectGoogleWalletService(
          instance, provideGoogleWalletServiceProvider.get());
      GoogleWalletComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      return instance;
    }

    /**
     * The base block plus InAppNavigatorService, fetched directly. The bottom navigation thus
     * forces the navigator to be built; the navigator's own helper resolves DataLoader directly as
     * well.
     */
    private BottomNavigationComponent injectBottomNavigationComponent(
        BottomNavigationComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      BottomNavigationComponent_MembersInjector.injectInAppNavigatorService(
          instance, providesInAppNavigatorServiceProvider.get());
      return instance;
    }

    /**
     * The largest set of setters in this class, and every one uses a direct get(). Injecting the
     * first view model therefore creates every listed service that does not yet exist, including
     * SpotifyService, SynchronizeService, MediaPlayerService and the pass services.
     * AppFrameViewModel repeats the whole sequence.
     */
    private ComponentContentViewModel injectComponentContentViewModel(
        ComponentContentViewModel instance) {
      ComponentContentViewModel_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      ComponentContentViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      ComponentContentViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      ComponentContentViewModel_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
      ComponentContentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      ComponentContentViewModel_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      ComponentContentViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
      ComponentContentViewModel_MembersInjector.injectStyleRegistry(instance, providesStyleRegistryProvider.get());
      ComponentContentViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectPushRegistrationService(instance, providesPushRegistrationServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
      ComponentContentViewModel_MembersInjector.injectInAppNavigatorService(instance, providesInAppNavigatorServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectMediaLibService(instance, providesMediaLibServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectGpsService(instance, providesGpsServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectOverlayService(instance, providesOverlayServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectMediaPlayerService(instance, providesMediaPlayerServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      ComponentContentViewModel_MembersInjector.injectConsentService(instance, provideConsentServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
      // The injector method is named injectPassService but receives the DravirixPassService from
      // provideDravirixPassServiceProvider; PassTicketService is a separate value set further
      // down.
      ComponentContentViewModel_MembersInjector.injectPassService(instance, provideDravirixPassServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectStartupLoader(instance, providesStartupLoaderProvider.get());
      ComponentContentViewModel_MembersInjector.injectHttpParametersUtil(instance, provideHttpParametersUtilProvider.get());
      ComponentContentViewModel_MembersInjector.injectSpotifyService(instance, provideSpotifyServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectSynchronizeService(instance, provideSynchronizeServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectSharedPreferencesService(instance, providesSharedPreferencesServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectGoogleWalletService(instance, provideGoogleWalletServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectDatabaseService(instance, providesDatabaseServiceProvider.get());
      return instance;
    }

    /**
     * Repeats every ComponentContentViewModel setter, then sets ContextService once more through
     * AppFrameViewModel's injector. Both ContextService setters receive the same cached object.
     */
    private AppFrameViewModel injectAppFrameViewModel(AppFrameViewModel instance) {
      ComponentContentViewModel_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      ComponentContentViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      ComponentContentViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      ComponentContentViewModel_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
      ComponentContentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      ComponentContentViewModel_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      ComponentContentViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
      ComponentContentViewModel_MembersInjector.injectStyleRegistry(instance, providesStyleRegistryProvider.get());
      ComponentContentViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectPushRegistrationService(instance, providesPushRegistrationServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
      ComponentContentViewModel_MembersInjector.injectInAppNavigatorService(instance, providesInAppNavigatorServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectMediaLibService(instance, providesMediaLibServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectGpsService(instance, providesGpsServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectOverlayService(instance, providesOverlayServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectMediaPlayerService(instance, providesMediaPlayerServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      ComponentContentViewModel_MembersInjector.injectConsentService(instance, provideConsentServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectPassService(instance, provideDravirixPassServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectStartupLoader(instance, providesStartupLoaderProvider.get());
      ComponentContentViewModel_MembersInjector.injectHttpParametersUtil(instance, provideHttpParametersUtilProvider.get());
      ComponentContentViewModel_MembersInjector.injectSpotifyService(instance, provideSpotifyServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectSynchronizeService(instance, provideSynchronizeServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectSharedPreferencesService(instance, providesSharedPreferencesServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectGoogleWalletService(instance, provideGoogleWalletServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectDatabaseService(instance, providesDatabaseServiceProvider.get());
      AppFrameViewModel_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      return instance;
    }

    /**
     * Eleven base setters for view models, in an order unlike AbstractComponent's (Context comes
     * after RxBus). The helpers for PageComponentViewModel, ListComponentViewModel, the
     * async-section, HTML-label, voucher, bottom-navigation and sortable-list view models all open
     * with this exact sequence.
     */
    private AbstractViewModel injectAbstractViewModel(AbstractViewModel instance) {
      AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
      AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
      AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
      return instance;
    }

    /**
     * The view-model base block, then SectionLoader and DravirixPassService through
     * PageComponentViewModel's injector.
     */
    private PageComponentViewModel injectPageComponentViewModel(
        PageComponentViewModel instance) {
      AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
      AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
      AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
      PageComponentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      PageComponentViewModel_MembersInjector.injectPassService(instance, provideDravirixPassServiceProvider.get());
      return instance;
    }

    /**
     * The view-model base block plus a directly fetched SectionLoader.
     */
    private ListComponentViewModel injectListComponentViewModel(
        ListComponentViewModel instance) {
      AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
      AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
      AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
      ListComponentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      return instance;
    }

    /**
     * After the base block, its own injector sets L10NService and StateService again, along with
     * SectionLoader and QueueITService. The repeated pair receives the same instances both times.
     */
    private AsyncSectionComponentViewModel injectAsyncSectionComponentViewModel(
        AsyncSectionComponentViewModel instance) {
      AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
      AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
      AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
      AsyncSectionComponentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      AsyncSectionComponentViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AsyncSectionComponentViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AsyncSectionComponentViewModel_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
      return instance;
    }

    /**
     * The view-model base block plus HtmlUtils. HtmlLabelComponent, OverlayPagerAdapter,
     * HTMLDialog and HtmlTagHandler receive the same HtmlUtils instance.
     */
    private HtmlLabelComponentViewModel injectHtmlLabelComponentViewModel(
        HtmlLabelComponentViewModel instance) {
      AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
      AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
      AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
      HtmlLabelComponentViewModel_MembersInjector.injectHtmlUtils(instance, providesHtmlUtilsProvider.get());
      return instance;
    }

    /**
     * Only the eleven base setters run. VoucherComponentViewModel gets no services beyond what
     * every AbstractViewModel gets.
     */
    private VoucherComponentViewModel injectVoucherComponentViewModel(
        VoucherComponentViewModel instance) {
      AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
      AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
      AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
      return instance;
    }

    /**
     * TooltipHelper receives DeviceInfo, Context and LanguageUtils. It shares no injector with
     * Tooltip, which receives DeviceInfo only.
     */
    private TooltipHelper injectTooltipHelper(TooltipHelper instance) {
      TooltipHelper_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      TooltipHelper_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      TooltipHelper_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      return instance;
    }

    /**
     * Only DeviceInfo is set on a Tooltip.
     */
    private Tooltip injectTooltip(Tooltip instance) {
      Tooltip_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * The base block, then SectionLoader and ComponentFactory through its own injector.
     */
    private BottomNavigationComponentViewModel injectBottomNavigationComponentViewModel(
        BottomNavigationComponentViewModel instance) {
      AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
      AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
      AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
      BottomNavigationComponentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      BottomNavigationComponentViewModel_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      return instance;
    }

    /**
     * No AbstractViewModel setters run here; BottomNavFragmentViewModel receives its ten fields
     * through its own injector alone. Fields that the base view-model block would set are not set
     * by this helper.
     */
    private BottomNavFragmentViewModel injectBottomNavFragmentViewModel(
        BottomNavFragmentViewModel instance) {
      BottomNavFragmentViewModel_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectStyleRegistry(instance, providesStyleRegistryProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectInAppNavigatorService(instance, providesInAppNavigatorServiceProvider.get());
      return instance;
    }

    /**
     * The five operation-base setters, then a Lazy ErrorHandler. LoadPlaySoundtracksOperation runs
     * this same pair of layers before its own fields.
     */
    private AbstractAwaitOperation injectAbstractAwaitOperation(AbstractAwaitOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      AbstractAwaitOperation_MembersInjector.injectLazyErrorHandler(instance, DoubleCheck.lazy(providesErrorHandlerProvider));
      return instance;
    }

    /**
     * These five setters, Context, RxBus, L10NService, StateService and NativeViewBuildService,
     * open every operation helper below in the same order. An operation reached through its own
     * overload gets these five plus its own fields.
     */
    private AbstractOperation injectAbstractOperation(AbstractOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      return instance;
    }

    /**
     * The operation base, then three user-operation setters. LoginService is wrapped in a Lazy
     * while TimerService and ContextService are fetched directly. UserLogoutOperation runs this
     * same middle layer.
     */
    private AbstractUserOperation injectAbstractUserOperation(AbstractUserOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      AbstractUserOperation_MembersInjector.injectLazyLoginService(instance, DoubleCheck.lazy(providesLoginServiceProvider));
      AbstractUserOperation_MembersInjector.injectTimerService(instance, providesTimerServiceProvider.get());
      AbstractUserOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      return instance;
    }

    /**
     * PersistService arrives as a Lazy, so adding an entry creates it only when the operation
     * runs. DelEntryFromPersistListOperation, GetPersistListItemOperation and
     * UpdatePersistListItemOperation instead fetch it directly during injection.
     */
    private AddEntry2PersistListOperation injectAddEntry2PersistListOperation(
        AddEntry2PersistListOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      AddEntry2PersistListOperation_MembersInjector.injectLazyPersistService(instance, DoubleCheck.lazy(providesPersistServiceProvider));
      return instance;
    }

    /**
     * Six own setters after the base. StateService is set twice, once directly by the base and
     * once directly by AskPermissionOperation's injector, with the same instance. GPS, tracking
     * and consent stay lazy; SharedPreferencesService is resolved now.
     */
    private AskPermissionOperation injectAskPermissionOperation(AskPermissionOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      AskPermissionOperation_MembersInjector.injectLazyGpsService(instance, DoubleCheck.lazy(providesGpsServiceProvider));
      AskPermissionOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      AskPermissionOperation_MembersInjector.injectSharedPref(instance, providesSharedPreferencesServiceProvider.get());
      AskPermissionOperation_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(providesTrackingServiceProvider));
      AskPermissionOperation_MembersInjector.injectLazyConsentService(instance, DoubleCheck.lazy(provideConsentServiceProvider));
      AskPermissionOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      return instance;
    }

    /**
     * The operation base plus a Lazy DataLoader.
     */
    private BatchPostOperation injectBatchPostOperation(BatchPostOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      BatchPostOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      return instance;
    }

    /**
     * The operation base, then Lazy wrappers for DataLoader and GpsService, so neither is created
     * until the operation runs.
     */
    private CheckAndPostGPSOperation injectCheckAndPostGPSOperation(
        CheckAndPostGPSOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      CheckAndPostGPSOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      CheckAndPostGPSOperation_MembersInjector.injectLazyGpsService(instance, DoubleCheck.lazy(providesGpsServiceProvider));
      return instance;
    }

    /**
     * The operation base plus a Lazy CookieService. The cookie service is built no earlier than
     * its first use; its own helper then gives it a Lazy OkHttpClient in turn.
     */
    private ClearCookiesOperation injectClearCookiesOperation(ClearCookiesOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      ClearCookiesOperation_MembersInjector.injectLazyCookieService(instance, DoubleCheck.lazy(providesCookieServiceProvider));
      return instance;
    }

    /**
     * Unlike adding an entry, deleting one takes PersistService directly, so injecting this
     * operation creates the service if it does not exist yet.
     */
    private DelEntryFromPersistListOperation injectDelEntryFromPersistListOperation(
        DelEntryFromPersistListOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      DelEntryFromPersistListOperation_MembersInjector.injectPersistService(instance, providesPersistServiceProvider.get());
      return instance;
    }

    /**
     * The operation base plus a Lazy MediaLibService.
     */
    private FavoritesImportOperation injectFavoritesImportOperation(
        FavoritesImportOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      FavoritesImportOperation_MembersInjector.injectLazyMediaLibService(instance, DoubleCheck.lazy(providesMediaLibServiceProvider));
      return instance;
    }

    /**
     * Though it sits in the forms package, this operation is not given the AbstractUserOperation
     * fields. It gets its own Lazy LoginService and Lazy DataLoader after the base five.
     */
    private FillDataOperation injectFillDataOperation(FillDataOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      FillDataOperation_MembersInjector.injectLazyLoginService(instance, DoubleCheck.lazy(providesLoginServiceProvider));
      FillDataOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      return instance;
    }

    /**
     * StateService is injected twice: directly by the operation base and as a Lazy through
     * FilterCreateOperation's own setter. Both resolve to the same cached StateService. DataLoader
     * and ErrorHandler are also Lazy, and the injector method name for the ErrorHandler is used as
     * it stands.
     */
    private FilterCreateOperation injectFilterCreateOperation(FilterCreateOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      FilterCreateOperation_MembersInjector.injectStateService(instance, DoubleCheck.lazy(providesStateServiceProvider));
      FilterCreateOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      FilterCreateOperation_MembersInjector.injectLayzErrorHandler(instance, DoubleCheck.lazy(providesErrorHandlerProvider));
      return instance;
    }

    /**
     * The operation base plus a Lazy GpsService.
     */
    private GetLatLongForSearchFilterOperation injectGetLatLongForSearchFilterOperation(
        GetLatLongForSearchFilterOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      GetLatLongForSearchFilterOperation_MembersInjector.injectLazyGpsService(instance, DoubleCheck.lazy(providesGpsServiceProvider));
      return instance;
    }

    /**
     * PersistService is fetched directly for reading a single list item, so this injection creates
     * the service if needed. Reading the whole list, in GetPersistListOperation, uses a Lazy
     * instead.
     */
    private GetPersistListItemOperation injectGetPersistListItemOperation(
        GetPersistListItemOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      GetPersistListItemOperation_MembersInjector.injectPersistService(instance, providesPersistServiceProvider.get());
      return instance;
    }

    /**
     * The operation base plus a Lazy PersistService.
     */
    private GetPersistListOperation injectGetPersistListOperation(
        GetPersistListOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      GetPersistListOperation_MembersInjector.injectLazyPersistService(instance, DoubleCheck.lazy(providesPersistServiceProvider));
      return instance;
    }

    /**
     * The application Context is set twice, by the base and by this operation's own injector; both
     * setters get the same instance. DeviceInfo is fetched directly.
     */
    private HasDeviceWidthOperation injectHasDeviceWidthOperation(
        HasDeviceWidthOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      HasDeviceWidthOperation_MembersInjector.injectApplicationContext(instance, providesApplicationContextProvider.get());
      HasDeviceWidthOperation_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * L10NService is set by both the operation base and HasFeatureOperation's injector, each time
     * with the cached object. ContextService is resolved during injection.
     */
    private HasFeatureOperation injectHasFeatureOperation(HasFeatureOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      HasFeatureOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      HasFeatureOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      return instance;
    }

    /**
     * ABTestingService is fetched directly, and StateService is set twice with the same instance,
     * once by each layer.
     */
    private HasExperiment injectHasExperiment(HasExperiment instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      HasExperiment_MembersInjector.injectAbTestingService(instance, provideABTestingServiceProvider.get());
      HasExperiment_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      return instance;
    }

    /**
     * The operation base plus a Lazy PassTicketService; the injector method name is used as it
     * stands.
     */
    private HasOfflineOrderOperation injectHasOfflineOrderOperation(
        HasOfflineOrderOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      HasOfflineOrderOperation_MembersInjector.injectLasyPassTicketService(instance, DoubleCheck.lazy(providePassTicketServiceProvider));
      return instance;
    }

    /**
     * The operation base plus a Lazy InAppNavigatorService.
     */
    private InAppRoutingOperation injectInAppRoutingOperation(InAppRoutingOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      InAppRoutingOperation_MembersInjector.injectLazyInAppNavigatorService(instance, DoubleCheck.lazy(providesInAppNavigatorServiceProvider));
      return instance;
    }

    /**
     * The operation base plus DeviceInfo, which IsTabletOperation and HasDeviceWidthOperation also
     * receive.
     */
    private IsLandscapeOperation injectIsLandscapeOperation(IsLandscapeOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      IsLandscapeOperation_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * The operation base plus ContextService, fetched directly.
     */
    private IsBottomNavigationOperation injectIsBottomNavigationOperation(
        IsBottomNavigationOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      IsBottomNavigationOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      return instance;
    }

    /**
     * The operation base plus DeviceInfo, fetched directly.
     */
    private IsTabletOperation injectIsTabletOperation(IsTabletOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      IsTabletOperation_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * The operation base plus a Lazy DataLoader.
     */
    private LoadDataOperation injectLoadDataOperation(LoadDataOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      LoadDataOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      return instance;
    }

    /**
     * injectDataLoader takes a Lazy here despite its plain name, so the DataLoader is created only
     * when the PDF operation first asks for it.
     */
    private LoadPDFOperation injectLoadPDFOperation(LoadPDFOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      LoadPDFOperation_MembersInjector.injectDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      return instance;
    }

    /**
     * Receives the cached Locale, so any distance formatting uses the Locale captured at the
     * component's first request for it.
     */
    private LocaleDistanceOperation injectLocaleDistanceOperation(LocaleDistanceOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      LocaleDistanceOperation_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      return instance;
    }

    /**
     * Uses the same cached Locale as the uppercase and number operations.
     */
    private LowercaseStringOperation injectLowercaseStringOperation(
        LowercaseStringOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      LowercaseStringOperation_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      return instance;
    }

    /**
     * The operation base plus the cached Locale.
     */
    private NumberOperation injectNumberOperation(NumberOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      NumberOperation_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      return instance;
    }

    /**
     * The operation base plus a Lazy DataLoader.
     */
    private PostOperation injectPostOperation(PostOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      PostOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      return instance;
    }

    /**
     * The operation base plus a Lazy SectionLoader.
     */
    private ReloadSectionOperation injectReloadSectionOperation(ReloadSectionOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      ReloadSectionOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      return instance;
    }

    /**
     * StateService is passed both by the base and by SearchUrlOperation's own injector; both
     * receive the same instance.
     */
    private SearchUrlOperation injectSearchUrlOperation(SearchUrlOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      SearchUrlOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      return instance;
    }

    /**
     * Like SearchUrlOperation, StateService is set twice with the same instance, once by each
     * layer.
     */
    private SetSearchParamsInStateOperation injectSetSearchParamsInStateOperation(
        SetSearchParamsInStateOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      SetSearchParamsInStateOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      return instance;
    }

    /**
     * The operation base plus a Lazy InAppNavigatorService.
     */
    private ShowBottomSheetOperation injectShowBottomSheetOperation(
        ShowBottomSheetOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      ShowBottomSheetOperation_MembersInjector.injectLazyInAppNavigatorService(instance, DoubleCheck.lazy(providesInAppNavigatorServiceProvider));
      return instance;
    }

    /**
     * The operation base plus a Lazy MediaPlayerService.
     */
    private StartMediaPlayerOperation injectStartMediaPlayerOperation(
        StartMediaPlayerOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      StartMediaPlayerOperation_MembersInjector.injectLazyMediaPlayerService(instance, DoubleCheck.lazy(providesMediaPlayerServiceProvider));
      return instance;
    }

    /**
     * TimerService is fetched directly. StateCheckStopOperation receives the same TimerService, so
     * start and stop act on one shared timer object.
     */
    private StateCheckStartOperation injectStateCheckStartOperation(
        StateCheckStartOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      StateCheckStartOperation_MembersInjector.injectTimerService(instance, providesTimerServiceProvider.get());
      return instance;
    }

    /**
     * Gets the same cached TimerService as StateCheckStartOperation and StateCheckJob.
     */
    private StateCheckStopOperation injectStateCheckStopOperation(StateCheckStopOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      StateCheckStopOperation_MembersInjector.injectTimerService(instance, providesTimerServiceProvider.get());
      return instance;
    }

    /**
     * The operation base plus a Lazy OverlayService.
     */
    private ShowOverlayOperation injectShowOverlayOperation(ShowOverlayOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      ShowOverlayOperation_MembersInjector.injectLazyOverlayService(instance, DoubleCheck.lazy(providesOverlayServiceProvider));
      return instance;
    }

    /**
     * The operation base plus a Lazy OverlayService. The multi-line argument layout changes
     * nothing about the calls.
     */
    private ShowOverlayFromUrlOperation injectShowOverlayFromUrlOperation(
        ShowOverlayFromUrlOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      ShowOverlayFromUrlOperation_MembersInjector.injectLazyOverlayService(instance, DoubleCheck.lazy(providesOverlayServiceProvider));
      return instance;
    }

    /**
     * Five Lazy wrappers, for SectionLoader, QueueITService, ErrorHandler, MacroRegistry and
     * StyleRegistry. Injecting this operation adds no services beyond the base five.
     */
    private ShowSectionCombinedOperation injectShowSectionCombinedOperation(
        ShowSectionCombinedOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      ShowSectionCombinedOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      ShowSectionCombinedOperation_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      ShowSectionCombinedOperation_MembersInjector.injectLazyErrorHandler(instance, DoubleCheck.lazy(providesErrorHandlerProvider));
      ShowSectionCombinedOperation_MembersInjector.injectLazyMacroRegistry(instance, DoubleCheck.lazy(providesMacroRegistryProvider));
      ShowSectionCombinedOperation_MembersInjector.injectLazyStyleRegistry(instance, DoubleCheck.lazy(providesStyleRegistryProvider));
      return instance;
    }

    /**
     * SectionLoader and QueueITService are Lazy, but ErrorHandler is fetched directly.
     * ShowSectionViewFromUrlOperation reuses these three setters.
     */
    private ShowSectionFromUrlOperation injectShowSectionFromUrlOperation(
        ShowSectionFromUrlOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      ShowSectionFromUrlOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      ShowSectionFromUrlOperation_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      ShowSectionFromUrlOperation_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      return instance;
    }

    /**
     * Same three services as ShowSectionFromUrlOperation, but here injectErrorHandler receives a
     * Lazy rather than the ErrorHandler itself, so no ErrorHandler is created by this injection.
     */
    private ShowSectionWithPOSTOperation injectShowSectionWithPOSTOperation(
        ShowSectionWithPOSTOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      ShowSectionWithPOSTOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      ShowSectionWithPOSTOperation_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      ShowSectionWithPOSTOperation_MembersInjector.injectErrorHandler(instance, DoubleCheck.lazy(providesErrorHandlerProvider));
      return instance;
    }

    /**
     * The operation base plus Lazy MacroRegistry and StyleRegistry. No SectionLoader is injected
     * for this operation.
     */
    private ShowSectionOperation injectShowSectionOperation(ShowSectionOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      ShowSectionOperation_MembersInjector.injectLazyMacroRegistry(instance, DoubleCheck.lazy(providesMacroRegistryProvider));
      ShowSectionOperation_MembersInjector.injectLazyStyleRegistry(instance, DoubleCheck.lazy(providesStyleRegistryProvider));
      return instance;
    }

    /**
     * Three layers: the operation base, ShowSectionFromUrlOperation's three setters, then this
     * class's own Lazy SectionLoader. Two Lazy SectionLoader wrappers are set, and both resolve to
     * the same cached SectionLoader.
     */
    private ShowSectionViewFromUrlOperation injectShowSectionViewFromUrlOperation(
        ShowSectionViewFromUrlOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      ShowSectionFromUrlOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      ShowSectionFromUrlOperation_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      ShowSectionFromUrlOperation_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      ShowSectionViewFromUrlOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      return instance;
    }

    /**
     * Only the five operation-base setters run.
     */
    private ShowOrderDetailOperation injectShowOrderDetailOperation(
        ShowOrderDetailOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      return instance;
    }

    /**
     * The operation base plus a Lazy TrackingService.
     */
    private TrackingOperation injectTrackingOperation(TrackingOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      TrackingOperation_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(providesTrackingServiceProvider));
      return instance;
    }

    /**
     * Only the five base fields are set.
     */
    private TriggerActionOperation injectTriggerActionOperation(
        TriggerActionOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      return instance;
    }

    /**
     * PersistService is fetched directly, as for deleting and reading single items.
     */
    private UpdatePersistListItemOperation injectUpdatePersistListItemOperation(
        UpdatePersistListItemOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      UpdatePersistListItemOperation_MembersInjector.injectPersistService(instance, providesPersistServiceProvider.get());
      return instance;
    }

    /**
     * The operation base plus the cached Locale.
     */
    private UppercaseStringOperation injectUppercaseStringOperation(
        UppercaseStringOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      UppercaseStringOperation_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      return instance;
    }

    /**
     * Three layers: the operation base, AbstractUserOperation's Lazy LoginService, TimerService
     * and ContextService, then its own ContextService and Lazy OAuthService. ContextService is set
     * twice with the same instance.
     */
    private UserLogoutOperation injectUserLogoutOperation(UserLogoutOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      AbstractUserOperation_MembersInjector.injectLazyLoginService(instance, DoubleCheck.lazy(providesLoginServiceProvider));
      AbstractUserOperation_MembersInjector.injectTimerService(instance, providesTimerServiceProvider.get());
      AbstractUserOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      UserLogoutOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      UserLogoutOperation_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(provideOAuthServiceProvider));
      return instance;
    }

    /**
     * The operation base plus a Lazy MediaPlayerService.
     */
    private IsMediaPlayingOperation injectIsMediaPlayingOperation(
        IsMediaPlayingOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      IsMediaPlayingOperation_MembersInjector.injectLazyMediaPlayerService(instance, DoubleCheck.lazy(providesMediaPlayerServiceProvider));
      return instance;
    }

    /**
     * Runs the operation base, the await layer's Lazy ErrorHandler, then five own setters. The
     * Context is set again through injectContext with the same cached instance.
     * MediaPlayerService, DataLoader, TrackingService and HttpParametersUtil stay lazy.
     */
    private LoadPlaySoundtracksOperation injectLoadPlaySoundtracksOperation(
        LoadPlaySoundtracksOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      AbstractAwaitOperation_MembersInjector.injectLazyErrorHandler(instance, DoubleCheck.lazy(providesErrorHandlerProvider));
      LoadPlaySoundtracksOperation_MembersInjector.injectLazyMediaPlayerService(instance, DoubleCheck.lazy(providesMediaPlayerServiceProvider));
      LoadPlaySoundtracksOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      LoadPlaySoundtracksOperation_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(providesTrackingServiceProvider));
      LoadPlaySoundtracksOperation_MembersInjector.injectContext(instance, providesApplicationContextProvider.get());
      LoadPlaySoundtracksOperation_MembersInjector.injectLazyHttpParametersUtil(instance, DoubleCheck.lazy(provideHttpParametersUtilProvider));
      return instance;
    }

    /**
     * ContextService is fetched directly and PassTicketService through a Lazy.
     */
    private SetOfflineStateOperation injectSetOfflineStateOperation(
        SetOfflineStateOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      SetOfflineStateOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      SetOfflineStateOperation_MembersInjector.injectLazyPassTicketService(instance, DoubleCheck.lazy(providePassTicketServiceProvider));
      return instance;
    }

    /**
     * The operation base plus ContextService and NetworkUtils, both fetched directly.
     */
    private IsOfflineOperation injectIsOfflineOperation(IsOfflineOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      IsOfflineOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      IsOfflineOperation_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
      return instance;
    }

    /**
     * The operation base plus ContextService.
     */
    private FinishOperation injectFinishOperation(FinishOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      FinishOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      return instance;
    }

    /**
     * The operation base plus a Lazy HttpParametersUtil.
     */
    private UrlOperation injectUrlOperation(UrlOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      UrlOperation_MembersInjector.injectLazyHttpParametersUtil(instance, DoubleCheck.lazy(provideHttpParametersUtilProvider));
      return instance;
    }

    /**
     * The operation base plus SharedPreferencesService, fetched directly. GetPersistDataOperation
     * receives the same instance, so both operations act on one preferences wrapper.
     */
    private PersistDataOperation injectPersistDataOperation(PersistDataOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      PersistDataOperation_MembersInjector.injectSharedPreferencesService(
          operation, providesSharedPreferencesServiceProvider.get());
      return operation;
    }

    /**
     * Reads through the same cached SharedPreferencesService as PersistDataOperation.
     */
    private GetPersistDataOperation injectGetPersistDataOperation(GetPersistDataOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      GetPersistDataOperation_MembersInjector.injectSharedPreferencesService(
          operation, providesSharedPreferencesServiceProvider.get());
      return operation;
    }

    /**
     * The operation base plus a Lazy HintService.
     */
    private UpdateTooltipDataOperation injectUpdateTooltipDataOperation(
        UpdateTooltipDataOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      UpdateTooltipDataOperation_MembersInjector.injectLazyHintService(
          operation, DoubleCheck.lazy(provideHintServiceProvider));
      return operation;
    }

    /**
     * The operation base plus a Lazy SpotifyService. The Spotify service is built only when
     * authorization runs, and its own helper then resolves SynchronizeService directly.
     */
    private AuthorizeOperation injectAuthorizeOperation(AuthorizeOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      AuthorizeOperation_MembersInjector.injectLazySpotifyService(
          operation, DoubleCheck.lazy(provideSpotifyServiceProvider));
      return operation;
    }

    /**
     * The operation base plus a Lazy DravirixPassService.
     */
    private StartTicketShareOperation injectStartTicketShareOperation(
        StartTicketShareOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      StartTicketShareOperation_MembersInjector.injectLazyPassService(
          operation, DoubleCheck.lazy(provideDravirixPassServiceProvider));
      return operation;
    }

    /**
     * The operation base plus a Lazy PassTicketService.
     */
    private LoadOfflineTicketsOperation injectLoadOfflineTicketsOperation(
        LoadOfflineTicketsOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      LoadOfflineTicketsOperation_MembersInjector.injectLazyPassTicketService(
          operation, DoubleCheck.lazy(providePassTicketServiceProvider));
      return operation;
    }

    /**
     * The operation base plus a Lazy QueueITService.
     */
    private CheckQueueItLinkOperation injectCheckQueueItLinkOperation(
        CheckQueueItLinkOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      CheckQueueItLinkOperation_MembersInjector.injectLazyQueueITService(
          operation, DoubleCheck.lazy(queueITServiceProvider));
      return operation;
    }

    /**
     * Only the five operation-base setters run.
     */
    private ConvertDateToStringOperation injectConvertDateToStringOperation(
        ConvertDateToStringOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      return operation;
    }

    /**
     * The operation base plus a Lazy PassTicketService.
     */
    private HasTANValidationRequestOperation injectHasTANValidationRequestOperation(
        HasTANValidationRequestOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      HasTANValidationRequestOperation_MembersInjector.injectLazyPassTicketService(
          operation, DoubleCheck.lazy(providePassTicketServiceProvider));
      return operation;
    }

    /**
     * The operation base plus a Lazy PassTicketService; ValidateTanOperation and
     * HasTANValidationRequestOperation share the same one.
     */
    private ValidateTanOperation injectValidateTanOperation(ValidateTanOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      ValidateTanOperation_MembersInjector.injectLazyPassTicketService(
          operation, DoubleCheck.lazy(providePassTicketServiceProvider));
      return operation;
    }

    /**
     * Only the IntentBuilder is set, fetched directly from its provider.
     */
    private BasketBroadcastReceiver injectBasketBroadcastReceiver(BasketBroadcastReceiver receiver) {
      BasketBroadcastReceiver_MembersInjector.injectIntentBuilder(receiver, providesIntentBuilderProvider.get());
      return receiver;
    }

    /**
     * Sets only the StateService on a ContextService the caller holds. The ContextService handed
     * out by providesContextServiceProvider is not passed through this helper by any line here.
     */
    private ContextService injectContextService(ContextService service) {
      ContextService_MembersInjector.injectStateService(service, providesStateServiceProvider.get());
      return service;
    }

    /**
     * The OkHttpClient is wrapped in a Lazy, so injecting a CookieService does not create the
     * client; ContextService, StateService and Context are resolved immediately.
     */
    private CookieService injectCookieService(CookieService service) {
      CookieService_MembersInjector.injectLazyClient(service, DoubleCheck.lazy(providesOkHttpClientProvider));
      CookieService_MembersInjector.injectContextService(service, providesContextServiceProvider.get());
      CookieService_MembersInjector.injectStateService(service, providesStateServiceProvider.get());
      CookieService_MembersInjector.injectAppContext(service, providesApplicationContextProvider.get());
      return service;
    }

    /**
     * Context, DeviceInfo and AndroidDeviceUtils, all fetched directly.
     */
    private DatabaseService injectDatabaseService(DatabaseService service) {
      DatabaseService_MembersInjector.injectAppContext(service, providesApplicationContextProvider.get());
      DatabaseService_MembersInjector.injectDeviceInfo(service, providesDeviceInfoProvider.get());
      DatabaseService_MembersInjector.injectDeviceUtils(service, providesAndroidDeviceUtilsProvider.get());
      return service;
    }

    /**
     * StartupLoader receives the most varied mix: eight Lazy services (SectionLoader, DataLoader,
     * RegistryService, LoginService, OAuthService, QueueITService, ErrorHandler and the
     * waiting-room service) and direct values for the rest. The application Context is set twice,
     * through injectApplicationContext and injectAppContext, with the same instance. The language
     * and version strings come from the two separate Provider<String> fields.
     */
    private StartupLoader injectStartupLoader(StartupLoader loader) {
      StartupLoader_MembersInjector.injectApplicationContext(loader, providesApplicationContextProvider.get());
      StartupLoader_MembersInjector.injectLazySectionLoader(
          loader, DoubleCheck.lazy(providesSectionLoaderProvider));
      // The injector method name is used as it stands; the value passed is a Lazy over the shared
      // DataLoader.
      StartupLoader_MembersInjector.injectLayzDataLoader(loader, DoubleCheck.lazy(providesDataLoaderProvider));
      StartupLoader_MembersInjector.injectL10NService(loader, providesL10NServiceProvider.get());
      StartupLoader_MembersInjector.injectContextService(loader, providesContextServiceProvider.get());
      StartupLoader_MembersInjector.injectLazyRegistryService(
          loader, DoubleCheck.lazy(providesRegistryServiceProvider));
      StartupLoader_MembersInjector.injectLazyLoginService(loader, DoubleCheck.lazy(providesLoginServiceProvider));
      StartupLoader_MembersInjector.injectLazyOAuthService(loader, DoubleCheck.lazy(provideOAuthServiceProvider));
      StartupLoader_MembersInjector.injectLazyQueueITService(loader, DoubleCheck.lazy(queueITServiceProvider));
      StartupLoader_MembersInjector.injectTimerService(loader, providesTimerServiceProvider.get());
      StartupLoader_MembersInjector.injectPushRegistrationService(
          loader, providesPushRegistrationServiceProvider.get());
      StartupLoader_MembersInjector.injectDatabaseService(loader, providesDatabaseServiceProvider.get());
      StartupLoader_MembersInjector.injectAppContext(loader, providesApplicationContextProvider.get());
      StartupLoader_MembersInjector.injectRxBus(loader, providesRxBusProvider.get());
      // The only setter in this class that reads logServiceProvider, so injecting StartupLoader is
      // what runs LogService_Factory if no one has called logService() yet.
      StartupLoader_MembersInjector.injectLogService(loader, logServiceProvider.get());
      StartupLoader_MembersInjector.injectStateService(loader, providesStateServiceProvider.get());
      StartupLoader_MembersInjector.injectLazyErrorHandler(loader, DoubleCheck.lazy(providesErrorHandlerProvider));
      StartupLoader_MembersInjector.injectLazyQueueItContinuesWaitingRoomService(
          loader, DoubleCheck.lazy(provideQueueItContinuesWaitingRoomServiceProvider));
      StartupLoader_MembersInjector.injectAppLanguage(loader, providesAppLanguageProvider.get());
      StartupLoader_MembersInjector.injectAppVersion(loader, providesAppVersionProvider.get());
      return loader;
    }

    /**
     * IntentBuilder, L10NService and PushRegistrationService, all resolved immediately.
     */
    private DravirixFirebaseMessagingService injectDravirixFirebaseMessagingService(
        DravirixFirebaseMessagingService service) {
      DravirixFirebaseMessagingService_MembersInjector.injectIntentBuilder(
          service, providesIntentBuilderProvider.get());
      DravirixFirebaseMessagingService_MembersInjector.injectL10NService(
          service, providesL10NServiceProvider.get());
      DravirixFirebaseMessagingService_MembersInjector.injectPushRegistrationService(
          service, providesPushRegistrationServiceProvider.get());
      return service;
    }

    /**
     * The application Context is set twice, through injectAppContext and injectApplicationContext,
     * and both get the same cached Context.
     */
    private GpsService injectGpsService(GpsService service) {
      GpsService_MembersInjector.injectAppContext(service, providesApplicationContextProvider.get());
      GpsService_MembersInjector.injectStateService(service, providesStateServiceProvider.get());
      GpsService_MembersInjector.injectApplicationContext(service, providesApplicationContextProvider.get());
      return service;
    }

    /**
     * Context and NetworkUtils, both fetched directly.
     */
    private ImageService injectImageService(ImageService service) {
      ImageService_MembersInjector.injectAppContext(service, providesApplicationContextProvider.get());
      ImageService_MembersInjector.injectNetworkUtils(service, providesNetworkUtilsProvider.get());
      return service;
    }

    /**
     * DataLoader, ContextService and IntentBuilder are fetched now. TrackingService,
     * UserAddressService and the in-memory cache are wrapped in Lazy, so the navigator creates
     * them only on first use.
     */
    private InAppNavigatorService injectInAppNavigatorService(InAppNavigatorService service) {
      InAppNavigatorService_MembersInjector.injectAppContext(service, providesApplicationContextProvider.get());
      InAppNavigatorService_MembersInjector.injectDataLoader(service, providesDataLoaderProvider.get());
      InAppNavigatorService_MembersInjector.injectContextService(service, providesContextServiceProvider.get());
      InAppNavigatorService_MembersInjector.injectIntentBuilder(service, providesIntentBuilderProvider.get());
      InAppNavigatorService_MembersInjector.injectLazyTrackingService(
          service, DoubleCheck.lazy(providesTrackingServiceProvider));
      InAppNavigatorService_MembersInjector.injectLazyUserAddressService(
          service, DoubleCheck.lazy(providesUserAddressServiceProvider));
      InAppNavigatorService_MembersInjector.injectLazyMemoryCache(
          service, DoubleCheck.lazy(providesCrunchifyInMemoryCacheProvider));
      return service;
    }

    /**
     * DataLoader is lazy, ContextService is direct.
     */
    private MediaSyncService injectMediaSyncService(MediaSyncService service) {
      MediaSyncService_MembersInjector.injectLazyDataLoader(service, DoubleCheck.lazy(providesDataLoaderProvider));
      MediaSyncService_MembersInjector.injectContextService(service, providesContextServiceProvider.get());
      return service;
    }

    /**
     * Only Context, L10NService, LifeCycleService, ContextService, StateService, RxBus and
     * DeviceInfo are resolved now; tracking, media sync, consent, hint, OAuth and QueueIT stay
     * lazy. Many of those lazy services receive NativeViewBuildService themselves, so fetching
     * them here directly could force a large part of the graph into existence during this
     * injection.
     */
    private NativeViewBuildService injectNativeViewBuildService(NativeViewBuildService service) {
      NativeViewBuildService_MembersInjector.injectAppContext(service, providesApplicationContextProvider.get());
      NativeViewBuildService_MembersInjector.injectL10NService(service, providesL10NServiceProvider.get());
      NativeViewBuildService_MembersInjector.injectLifeCycleService(
          service, providesLifeCycleServiceProvider.get());
      NativeViewBuildService_MembersInjector.injectLazyTrackingService(
          service, DoubleCheck.lazy(providesTrackingServiceProvider));
      NativeViewBuildService_MembersInjector.injectContextService(service, providesContextServiceProvider.get());
      NativeViewBuildService_MembersInjector.injectStateService(service, providesStateServiceProvider.get());
      NativeViewBuildService_MembersInjector.injectLazyMediaSyncService(
          service, DoubleCheck.lazy(providesMediaSyncServiceProvider));
      NativeViewBuildService_MembersInjector.injectBus(service, providesRxBusProvider.get());
      NativeViewBuildService_MembersInjector.injectDeviceInfo(service, providesDeviceInfoProvider.get());
      NativeViewBuildService_MembersInjector.injectLazyConsentService(
          service, DoubleCheck.lazy(provideConsentServiceProvider));
      NativeViewBuildService_MembersInjector.injectLazyHintService(
          service, DoubleCheck.lazy(provideHintServiceProvider));
      NativeViewBuildService_MembersInjector.injectLazyOAuthService(
          service, DoubleCheck.lazy(provideOAuthServiceProvider));
      NativeViewBuildService_MembersInjector.injectLazyQueueITService(
          service, DoubleCheck.lazy(queueITServiceProvider));
      return service;
    }

    /**
     * Context, DataLoader and DatabaseService, all fetched directly.
     */
    private MediaLibService injectMediaLibService(MediaLibService instance) {
      MediaLibService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      MediaLibService_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      MediaLibService_MembersInjector.injectDatabaseService(
          instance, providesDatabaseServiceProvider.get());
      return instance;
    }

    /**
     * Context, StateService and RxBus.
     */
    private MediaPlayerService injectMediaPlayerService(MediaPlayerService instance) {
      MediaPlayerService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      MediaPlayerService_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      MediaPlayerService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    /**
     * injectClient is given a Lazy OkHttpClient, so the L10N service can be filled without
     * creating the HTTP client. Resources, Locale and StateService are fetched directly.
     */
    private L10NService injectL10NService(L10NService instance) {
      L10NService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      L10NService_MembersInjector.injectResources(instance, providesResourcesProvider.get());
      L10NService_MembersInjector.injectClient(instance, DoubleCheck.lazy(providesOkHttpClientProvider));
      L10NService_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      L10NService_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      return instance;
    }

    /**
     * OAuthService is fetched directly, while DataLoader stays lazy.
     */
    private LoginService injectLoginService(LoginService instance) {
      LoginService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      LoginService_MembersInjector.injectLazyDataLoader(
          instance, DoubleCheck.lazy(providesDataLoaderProvider));
      LoginService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      LoginService_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      LoginService_MembersInjector.injectDatabaseService(
          instance, providesDatabaseServiceProvider.get());
      LoginService_MembersInjector.injectOAuthService(
          instance, provideOAuthServiceProvider.get());
      return instance;
    }

    /**
     * Context and the app language string.
     */
    private GoogleWalletService injectGoogleWalletService(GoogleWalletService instance) {
      GoogleWalletService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      GoogleWalletService_MembersInjector.injectAppLanguage(
          instance, providesAppLanguageProvider.get());
      return instance;
    }

    /**
     * Ten setters. L10NService and TrackingService are lazy; the rest, including the app language
     * string and AndroidDeviceUtils, are fetched directly.
     */
    private OAuthService injectOAuthService(OAuthService instance) {
      OAuthService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      OAuthService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      OAuthService_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      OAuthService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      OAuthService_MembersInjector.injectTimerService(
          instance, providesTimerServiceProvider.get());
      OAuthService_MembersInjector.injectNetworkUtils(
          instance, providesNetworkUtilsProvider.get());
      OAuthService_MembersInjector.injectLazyL10NService(
          instance, DoubleCheck.lazy(providesL10NServiceProvider));
      OAuthService_MembersInjector.injectAppLanguage(
          instance, providesAppLanguageProvider.get());
      OAuthService_MembersInjector.injectDeviceUtils(
          instance, providesAndroidDeviceUtilsProvider.get());
      OAuthService_MembersInjector.injectTrackingServiceLazy(
          instance, DoubleCheck.lazy(providesTrackingServiceProvider));
      return instance;
    }

    /**
     * Covers the same five dependencies that LogService_Factory takes, but the OkHttpClient and
     * StateService arrive as Lazy wrappers here, while the factory receives plain providers.
     */
    private LogService injectLogService(LogService instance) {
      LogService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      LogService_MembersInjector.injectClient(instance, DoubleCheck.lazy(providesOkHttpClientProvider));
      LogService_MembersInjector.injectLazySateService(
          instance, DoubleCheck.lazy(providesStateServiceProvider));
      LogService_MembersInjector.injectTimerService(
          instance, providesTimerServiceProvider.get());
      LogService_MembersInjector.injectApplicationContext(
          instance, providesApplicationContextProvider.get());
      return instance;
    }

    /**
     * The OkHttpClient, DataLoader and ErrorHandler are lazy; PushRegistrationService,
     * ContextService and RxBus are fetched directly.
     */
    private OverlayService injectOverlayService(OverlayService instance) {
      OverlayService_MembersInjector.injectLazyClient(
          instance, DoubleCheck.lazy(providesOkHttpClientProvider));
      OverlayService_MembersInjector.injectPushRegistrationService(
          instance, providesPushRegistrationServiceProvider.get());
      OverlayService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      OverlayService_MembersInjector.injectLazyDataLoader(
          instance, DoubleCheck.lazy(providesDataLoaderProvider));
      OverlayService_MembersInjector.injectLazyErrorHandler(
          instance, DoubleCheck.lazy(providesErrorHandlerProvider));
      OverlayService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    /**
     * Context and AndroidDeviceUtils.
     */
    private PersistService injectPersistService(PersistService instance) {
      PersistService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      PersistService_MembersInjector.injectDeviceUtils(
          instance, providesAndroidDeviceUtilsProvider.get());
      return instance;
    }

    /**
     * Only the IntentBuilder.
     */
    private PushStartAppService injectPushStartAppService(PushStartAppService instance) {
      PushStartAppService_MembersInjector.injectIntentBuilder(
          instance, providesIntentBuilderProvider.get());
      return instance;
    }

    /**
     * Eight setters. The DataLoader is the only lazy one; DefaultEnvironment is fetched directly
     * and is the same instance StateService, MacroRegistry and ComponentEnvironment receive.
     */
    private PushRegistrationService injectPushRegistrationService(
        PushRegistrationService instance) {
      PushRegistrationService_MembersInjector.injectDatabaseService(
          instance, providesDatabaseServiceProvider.get());
      PushRegistrationService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      PushRegistrationService_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      PushRegistrationService_MembersInjector.injectContext(
          instance, providesApplicationContextProvider.get());
      PushRegistrationService_MembersInjector.injectLazyDataLoader(
          instance, DoubleCheck.lazy(providesDataLoaderProvider));
      PushRegistrationService_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      PushRegistrationService_MembersInjector.injectRxBus(instance, providesRxBusProvider.get());
      PushRegistrationService_MembersInjector.injectEnvironment(
          instance, providesDefaultEnvironmentProvider.get());
      return instance;
    }

    /**
     * Only the DataLoader, fetched directly.
     */
    private RefreshTokenService injectRefreshTokenService(RefreshTokenService instance) {
      RefreshTokenService_MembersInjector.injectDataLoader(
          instance, providesDataLoaderProvider.get());
      return instance;
    }

    /**
     * The application Context is passed twice, through injectAppContext and
     * injectApplicationContext, with the same instance. Only the DataLoader is lazy.
     */
    private RegistryService injectRegistryService(RegistryService instance) {
      RegistryService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      RegistryService_MembersInjector.injectMacroRegistry(
          instance, providesMacroRegistryProvider.get());
      RegistryService_MembersInjector.injectMacroStateService(
          instance, providesMacroStateServiceProvider.get());
      RegistryService_MembersInjector.injectStyleRegistry(
          instance, providesStyleRegistryProvider.get());
      RegistryService_MembersInjector.injectLazyDataLoader(
          instance, DoubleCheck.lazy(providesDataLoaderProvider));
      RegistryService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      RegistryService_MembersInjector.injectApplicationContext(
          instance, providesApplicationContextProvider.get());
      return instance;
    }

    /**
     * The OkHttpClient is fetched directly here rather than lazily, as is RefreshTokenService;
     * SeatMapService takes the same pair.
     */
    private SeatInfoService injectSeatInfoService(SeatInfoService instance) {
      SeatInfoService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      SeatInfoService_MembersInjector.injectClient(instance, providesOkHttpClientProvider.get());
      SeatInfoService_MembersInjector.injectRefreshTokenService(
          instance, providesRefreshTokenServiceProvider.get());
      SeatInfoService_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      return instance;
    }

    /**
     * Shares the same cached OkHttpClient and RefreshTokenService with SeatInfoService.
     */
    private SeatMapService injectSeatMapService(SeatMapService instance) {
      SeatMapService_MembersInjector.injectClient(instance, providesOkHttpClientProvider.get());
      SeatMapService_MembersInjector.injectRefreshTokenService(
          instance, providesRefreshTokenServiceProvider.get());
      return instance;
    }

    /**
     * StateService, DataLoader, RxBus and TimerService, all resolved immediately.
     */
    private StateCheckJob injectStateCheckJob(StateCheckJob instance) {
      StateCheckJob_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      StateCheckJob_MembersInjector.injectDataLoader(
          instance, providesDataLoaderProvider.get());
      StateCheckJob_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      StateCheckJob_MembersInjector.injectTimerService(
          instance, providesTimerServiceProvider.get());
      return instance;
    }

    /**
     * Only the DefaultEnvironment.
     */
    private StateService injectStateService(StateService instance) {
      StateService_MembersInjector.injectDefaultEnvironment(
          instance, providesDefaultEnvironmentProvider.get());
      return instance;
    }

    /**
     * Only the RxBus.
     */
    private TimerService injectTimerService(TimerService instance) {
      TimerService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    /**
     * CookieService, DatabaseService and ConsentService are lazy; Context, ContextService, RxBus
     * and ABTestingService are fetched now.
     */
    private TrackingService injectTrackingService(TrackingService instance) {
      TrackingService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      TrackingService_MembersInjector.injectLazyCookieService(
          instance, DoubleCheck.lazy(providesCookieServiceProvider));
      TrackingService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      TrackingService_MembersInjector.injectLazyDatabaseService(
          instance, DoubleCheck.lazy(providesDatabaseServiceProvider));
      TrackingService_MembersInjector.injectLazyConsentService(
          instance, DoubleCheck.lazy(provideConsentServiceProvider));
      TrackingService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      TrackingService_MembersInjector.injectAbTestingService(
          instance, provideABTestingServiceProvider.get());
      return instance;
    }

    /**
     * Only the application Context.
     */
    private BrainTreePaymentService injectBrainTreePaymentService(
        BrainTreePaymentService instance) {
      BrainTreePaymentService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      return instance;
    }

    /**
     * Context plus the shared RxSharedPreferences. TanValidateSharedPreferencesService receives
     * the same RxSharedPreferences, so both wrappers sit on one instance.
     */
    private SharedPreferencesService injectSharedPreferencesService(
        SharedPreferencesService instance) {
      SharedPreferencesService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      SharedPreferencesService_MembersInjector.injectRxShared(
          instance, providesRxSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Only the application Context.
     */
    private RxSharedPreferences injectRxSharedPreferences(RxSharedPreferences instance) {
      RxSharedPreferences_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      return instance;
    }

    /**
     * Context and DeviceInfo.
     */
    private HintService injectHintService(HintService instance) {
      HintService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      HintService_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * Only a Lazy DataLoader.
     */
    private QueueItContinuesWaitingRoomService injectQueueItContinuesWaitingRoomService(
        QueueItContinuesWaitingRoomService instance) {
      QueueItContinuesWaitingRoomService_MembersInjector.injectLazyDataLoader(
          instance, DoubleCheck.lazy(providesDataLoaderProvider));
      return instance;
    }

    /**
     * Eleven setters, six of them lazy: OAuthService, PassLoader, SectionLoader, TrackingService,
     * L10NService and NativeViewBuildService. Both shared-preferences services, ContextService,
     * RxBus and IntentBuilder are resolved during this call.
     */
    private PassTicketService injectPassTicketService(PassTicketService instance) {
      PassTicketService_MembersInjector.injectSharedPreferencesService(
          instance, providesSharedPreferencesServiceProvider.get());
      PassTicketService_MembersInjector.injectTanValidateSharedPreferencesService(
          instance, providesTanValidateSharedPreferencesServiceProvider.get());
      PassTicketService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      PassTicketService_MembersInjector.injectLazyOAuthService(
          instance, DoubleCheck.lazy(provideOAuthServiceProvider));
      PassTicketService_MembersInjector.injectLazyPassLoader(
          instance, DoubleCheck.lazy(providePassLoaderProvider));
      PassTicketService_MembersInjector.injectLazySectionLoader(
          instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      PassTicketService_MembersInjector.injectLazyTrackingService(
          instance, DoubleCheck.lazy(providesTrackingServiceProvider));
      PassTicketService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      PassTicketService_MembersInjector.injectLazyL10NService(
          instance, DoubleCheck.lazy(providesL10NServiceProvider));
      PassTicketService_MembersInjector.injectLazyNativeViewBuildService(
          instance, DoubleCheck.lazy(providesNativeViewBuildServiceProvider));
      PassTicketService_MembersInjector.injectIntentBuilder(
          instance, providesIntentBuilderProvider.get());
      return instance;
    }

    /**
     * The loader-base block, then Context and SharedPreferencesService through PassLoader's own
     * injector.
     */
    private PassLoader injectPassLoader(PassLoader instance) {
      AbstractLoader_MembersInjector.injectAssetManager(
          instance, providesAssetManagerProvider.get());
      AbstractLoader_MembersInjector.injectLazyClient(
          instance, DoubleCheck.lazy(providesOkHttpClientProvider));
      AbstractLoader_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractLoader_MembersInjector.injectCookieService(
          instance, DoubleCheck.lazy(providesCookieServiceProvider));
      AbstractLoader_MembersInjector.injectLazyOAuthService(
          instance, DoubleCheck.lazy(provideOAuthServiceProvider));
      AbstractLoader_MembersInjector.injectLazyL10NService(
          instance, DoubleCheck.lazy(providesL10NServiceProvider));
      AbstractLoader_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      AbstractLoader_MembersInjector.injectAbTestingService(
          instance, provideABTestingServiceProvider.get());
      PassLoader_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      PassLoader_MembersInjector.injectSharedPreferencesService(
          instance, providesSharedPreferencesServiceProvider.get());
      return instance;
    }

    /**
     * DataLoader is fetched directly and SectionLoader lazily.
     */
    private ConsentService injectConsentService(ConsentService instance) {
      ConsentService_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      ConsentService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      ConsentService_MembersInjector.injectSharedPreferencesService(
          instance, providesSharedPreferencesServiceProvider.get());
      ConsentService_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      ConsentService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      ConsentService_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      ConsentService_MembersInjector.injectLazySectionLoader(
          instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      return instance;
    }

    /**
     * SynchronizeService is fetched directly, so injecting SpotifyService builds it if it does not
     * exist yet.
     */
    private SpotifyService injectSpotifyService(SpotifyService instance) {
      SpotifyService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      SpotifyService_MembersInjector.injectDeviceUtils(
          instance, providesAndroidDeviceUtilsProvider.get());
      SpotifyService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      SpotifyService_MembersInjector.injectSynchronizeService(
          instance, provideSynchronizeServiceProvider.get());
      return instance;
    }

    /**
     * Seven setters, all resolved immediately.
     */
    private SynchronizeService injectSynchronizeService(SynchronizeService instance) {
      SynchronizeService_MembersInjector.injectMacroRegistry(
          instance, providesMacroRegistryProvider.get());
      SynchronizeService_MembersInjector.injectRxBus(instance, providesRxBusProvider.get());
      SynchronizeService_MembersInjector.injectInAppNavigatorService(
          instance, providesInAppNavigatorServiceProvider.get());
      SynchronizeService_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      SynchronizeService_MembersInjector.injectDataLoader(
          instance, providesDataLoaderProvider.get());
      SynchronizeService_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      SynchronizeService_MembersInjector.injectApplicationContext(
          instance, providesApplicationContextProvider.get());
      return instance;
    }

    /**
     * Nine setters, all direct, including PassTicketService.
     */
    private DravirixPassService injectDravirixPassService(DravirixPassService instance) {
      DravirixPassService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      DravirixPassService_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      DravirixPassService_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      DravirixPassService_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      DravirixPassService_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      DravirixPassService_MembersInjector.injectInAppNavigatorService(instance, providesInAppNavigatorServiceProvider.get());
      DravirixPassService_MembersInjector.injectHttpParametersUtil(instance, provideHttpParametersUtilProvider.get());
      DravirixPassService_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      DravirixPassService_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
      return instance;
    }

    /**
     * Sets the same five dependencies that QueueITService_Factory takes, through setters this
     * time, for an instance the caller supplies.
     */
    private QueueITService injectQueueITService(QueueITService instance) {
      QueueITService_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      QueueITService_MembersInjector.injectApplicationContext(instance, providesApplicationContextProvider.get());
      QueueITService_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      QueueITService_MembersInjector.injectSharedPreferencesService(instance, providesSharedPreferencesServiceProvider.get());
      QueueITService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    /**
     * Context and the shared RxSharedPreferences, the same pair SharedPreferencesService receives.
     */
    private TanValidateSharedPreferencesService injectTanValidateSharedPreferencesService(
        TanValidateSharedPreferencesService instance) {
      TanValidateSharedPreferencesService_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      TanValidateSharedPreferencesService_MembersInjector.injectRxShared(instance, providesRxSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Only the application Context.
     */
    private AndroidDeviceUtils injectAndroidDeviceUtils(AndroidDeviceUtils instance) {
      AndroidDeviceUtils_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      return instance;
    }

    /**
     * Only the application Context.
     */
    private ComponentFactory injectComponentFactory(ComponentFactory instance) {
      ComponentFactory_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      return instance;
    }

    private AnimationHelper injectAnimationHelper(AnimationHelper instance) {
      AnimationHelper_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * Only TimerService.
     */
    private CrunchifyInMemoryCache injectCrunchifyInMemoryCache(CrunchifyInMemoryCache instance) {
      CrunchifyInMemoryCache_MembersInjector.injectTimerService(instance, providesTimerServiceProvider.get());
      return instance;
    }

    /**
     * Only ComponentFactory.
     */
    private ComponentDocumenter injectComponentDocumenter(ComponentDocumenter instance) {
      ComponentDocumenter_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      return instance;
    }

    /**
     * Only the application Context.
     */
    private DeviceInfo injectDeviceInfo(DeviceInfo instance) {
      DeviceInfo_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      return instance;
    }

    /**
     * Ten setters. SectionLoader, TrackingService, MacroRegistry and QueueITService are lazy;
     * StyleRegistry and the others are fetched directly.
     */
    private ErrorHandler injectErrorHandler(ErrorHandler instance) {
      ErrorHandler_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      ErrorHandler_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      ErrorHandler_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
      ErrorHandler_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      ErrorHandler_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      ErrorHandler_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      ErrorHandler_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(providesTrackingServiceProvider));
      ErrorHandler_MembersInjector.injectLazyMacroRegistry(instance, DoubleCheck.lazy(providesMacroRegistryProvider));
      ErrorHandler_MembersInjector.injectStyleRegistry(instance, providesStyleRegistryProvider.get());
      ErrorHandler_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      return instance;
    }

    /**
     * Only the nested DravirixNotification.Builder is injected here, not DravirixNotification
     * itself.
     */
    private DravirixNotification.Builder injectBuilder(DravirixNotification.Builder instance) {
      // IntentBuilder and L10NService are the only values passed, both fetched directly.
      DravirixNotification_Builder_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
      DravirixNotification_Builder_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      return instance;
    }

    /**
     * Five setters, all direct, including RegistryService.
     */
    private ExceptionHandler injectExceptionHandler(ExceptionHandler instance) {
      ExceptionHandler_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      ExceptionHandler_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      ExceptionHandler_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      ExceptionHandler_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
      ExceptionHandler_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      return instance;
    }

    /**
     * L10NService and DatabaseService.
     */
    private ExceptionMailReporter injectExceptionMailReporter(ExceptionMailReporter instance) {
      ExceptionMailReporter_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      ExceptionMailReporter_MembersInjector.injectDatabaseService(instance, providesDatabaseServiceProvider.get());
      return instance;
    }

    /**
     * Only the application Context.
     */
    private NetworkUtils injectNetworkUtils(NetworkUtils instance) {
      NetworkUtils_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      return instance;
    }

    /**
     * Only DeviceInfo.
     */
    private Styles injectStyles(Styles instance) {
      Styles_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * Resources and the cached Locale.
     */
    private LanguageUtils injectLanguageUtils(LanguageUtils instance) {
      LanguageUtils_MembersInjector.injectResources(instance, providesResourcesProvider.get());
      LanguageUtils_MembersInjector.injectAppLocale(instance, providesLocaleProvider.get());
      return instance;
    }

    /**
     * Only HtmlUtils.
     */
    private HtmlTagHandler injectHtmlTagHandler(HtmlTagHandler instance) {
      HtmlTagHandler_MembersInjector.injectHtmlUtils(instance, providesHtmlUtilsProvider.get());
      return instance;
    }

    /**
     * Only DeviceInfo.
     */
    private CalendarDayFramelayout injectCalendarDayFramelayout(CalendarDayFramelayout instance) {
      CalendarDayFramelayout_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * Only the cached Locale.
     */
    private CalendarView injectCalendarView(CalendarView instance) {
      CalendarView_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      return instance;
    }

    /**
     * Context, DeviceInfo and ComponentFactory; SortableComponentsAdapter gets the same three.
     */
    private ComponentsAdapter injectComponentsAdapter(ComponentsAdapter instance) {
      ComponentsAdapter_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      ComponentsAdapter_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      ComponentsAdapter_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      return instance;
    }

    /**
     * DeviceInfo and RxBus; SortableComponentViewHolder gets the same two.
     */
    private ComponentViewHolder injectComponentViewHolder(ComponentViewHolder instance) {
      ComponentViewHolder_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      ComponentViewHolder_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    /**
     * Only the RxBus.
     */
    private DravirixRecyclerView injectDravirixRecyclerView(DravirixRecyclerView instance) {
      DravirixRecyclerView_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    /**
     * Only DeviceInfo.
     */
    private MaxHeightListView injectMaxHeightListView(MaxHeightListView instance) {
      MaxHeightListView_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * Five setters, all resolved immediately.
     */
    private OverlayPagerAdapter injectOverlayPagerAdapter(OverlayPagerAdapter instance) {
      OverlayPagerAdapter_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      OverlayPagerAdapter_MembersInjector.injectImageService(instance, providesImageServiceProvider.get());
      OverlayPagerAdapter_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      OverlayPagerAdapter_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      OverlayPagerAdapter_MembersInjector.injectHtmlUtils(instance, providesHtmlUtilsProvider.get());
      return instance;
    }

    /**
     * L10NService and SeatInfoService.
     */
    private SeatMapSeatInfoView injectSeatMapSeatInfoView(SeatMapSeatInfoView instance) {
      SeatMapSeatInfoView_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      SeatMapSeatInfoView_MembersInjector.injectSeatInfoService(instance, providesSeatInfoServiceProvider.get());
      return instance;
    }

    /**
     * RxBus, DeviceInfo, L10NService and TrackingService.
     */
    private SeatMapToolbarView injectSeatMapToolbarView(SeatMapToolbarView instance) {
      SeatMapToolbarView_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      SeatMapToolbarView_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      SeatMapToolbarView_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      SeatMapToolbarView_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      return instance;
    }

    /**
     * Only SeatMapService.
     */
    private SeatMapView injectSeatMapView(SeatMapView instance) {
      SeatMapView_MembersInjector.injectSeatMapService(instance, providesSeatMapServiceProvider.get());
      return instance;
    }

    /**
     * Only L10NService.
     */
    private StageIndicatorView injectStageIndicatorView(StageIndicatorView instance) {
      StageIndicatorView_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      return instance;
    }

    /**
     * Only ComponentFactory.
     */
    private TabContainerPageAdapter injectTabContainerPageAdapter(TabContainerPageAdapter instance) {
      TabContainerPageAdapter_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      return instance;
    }

    /**
     * Only LanguageUtils.
     */
    private ClearableEditText injectClearableEditText(ClearableEditText instance) {
      ClearableEditText_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      return instance;
    }

    /**
     * L10NService and RxBus.
     */
    private VoucherExpandableButtonView injectVoucherExpandableButtonView(
        VoucherExpandableButtonView instance) {
      VoucherExpandableButtonView_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      VoucherExpandableButtonView_MembersInjector.injectRxBus(instance, providesRxBusProvider.get());
      return instance;
    }

    /**
     * The view-model base block, then SectionLoader, DataLoader, StyleRegistry and MacroRegistry.
     */
    private SortableListComponentViewModel injectSortableListComponentViewModel(
        SortableListComponentViewModel instance) {
      AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
      AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
      AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
      SortableListComponentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      SortableListComponentViewModel_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      SortableListComponentViewModel_MembersInjector.injectStyleRegistry(instance, providesStyleRegistryProvider.get());
      SortableListComponentViewModel_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
      return instance;
    }

    /**
     * Context, DeviceInfo and ComponentFactory.
     */
    private SortableComponentsAdapter injectSortableComponentsAdapter(
        SortableComponentsAdapter instance) {
      SortableComponentsAdapter_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      SortableComponentsAdapter_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      SortableComponentsAdapter_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      return instance;
    }

    /**
     * DeviceInfo and RxBus on the nested view holder.
     */
    private ContentWrapperHolder.SortableComponentViewHolder injectSortableComponentViewHolder(
        ContentWrapperHolder.SortableComponentViewHolder instance) {
      ContentWrapperHolder_SortableComponentViewHolder_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      ContentWrapperHolder_SortableComponentViewHolder_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    /**
     * Only ComponentFactory, on the outer holder.
     */
    private ContentWrapperHolder injectContentWrapperHolder(ContentWrapperHolder instance) {
      ContentWrapperHolder_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      return instance;
    }

    /**
     * DeviceInfo, TrackingService and L10NService.
     */
    private GroupTicketDialog injectGroupTicketDialog(GroupTicketDialog groupTicketDialog) {
      GroupTicketDialog_MembersInjector.injectDeviceInfo(groupTicketDialog, providesDeviceInfoProvider.get());
      GroupTicketDialog_MembersInjector.injectTrackingService(groupTicketDialog, providesTrackingServiceProvider.get());
      GroupTicketDialog_MembersInjector.injectL10NService(groupTicketDialog, providesL10NServiceProvider.get());
      return groupTicketDialog;
    }

    /**
     * Five setters, all resolved immediately.
     */
    private HTMLDialog injectHTMLDialog(HTMLDialog htmlDialog) {
      HTMLDialog_MembersInjector.injectDeviceInfo(htmlDialog, providesDeviceInfoProvider.get());
      HTMLDialog_MembersInjector.injectL10NService(htmlDialog, providesL10NServiceProvider.get());
      HTMLDialog_MembersInjector.injectDataLoader(htmlDialog, providesDataLoaderProvider.get());
      HTMLDialog_MembersInjector.injectBus(htmlDialog, providesRxBusProvider.get());
      HTMLDialog_MembersInjector.injectHtmlUtils(htmlDialog, providesHtmlUtilsProvider.get());
      return htmlDialog;
    }

    /**
     * DeviceInfo, TrackingService, L10NService and StateService.
     */
    private PriceCategoryDialog injectPriceCategoryDialog(PriceCategoryDialog priceCategoryDialog) {
      PriceCategoryDialog_MembersInjector.injectDeviceInfo(priceCategoryDialog, providesDeviceInfoProvider.get());
      PriceCategoryDialog_MembersInjector.injectTrackingService(priceCategoryDialog, providesTrackingServiceProvider.get());
      PriceCategoryDialog_MembersInjector.injectL10NService(priceCategoryDialog, providesL10NServiceProvider.get());
      PriceCategoryDialog_MembersInjector.injectStateService(priceCategoryDialog, providesStateServiceProvider.get());
      return priceCategoryDialog;
    }

    /**
     * DeviceInfo and RxBus.
     */
    private SectionDialog injectSectionDialog(SectionDialog sectionDialog) {
      SectionDialog_MembersInjector.injectDeviceInfo(sectionDialog, providesDeviceInfoProvider.get());
      SectionDialog_MembersInjector.injectBus(sectionDialog, providesRxBusProvider.get());
      return sectionDialog;
    }

    /**
     * Five setters, all direct.
     */
    private VoucherCategoryDialog injectVoucherCategoryDialog(
        VoucherCategoryDialog voucherCategoryDialog) {
      VoucherCategoryDialog_MembersInjector.injectDeviceInfo(voucherCategoryDialog, providesDeviceInfoProvider.get());
      VoucherCategoryDialog_MembersInjector.injectL10NService(voucherCategoryDialog, providesL10NServiceProvider.get());
      VoucherCategoryDialog_MembersInjector.injectImageService(voucherCategoryDialog, providesImageServiceProvider.get());
      VoucherCategoryDialog_MembersInjector.injectBus(voucherCategoryDialog, providesRxBusProvider.get());
      VoucherCategoryDialog_MembersInjector.injectTrackingService(voucherCategoryDialog, providesTrackingServiceProvider.get());
      return voucherCategoryDialog;
    }

    /**
     * DeviceInfo, RxBus and LifeCycleService.
     */
    private LifeCycleHandler injectLifeCycleHandler(LifeCycleHandler lifeCycleHandler) {
      LifeCycleHandler_MembersInjector.injectDeviceInfo(lifeCycleHandler, providesDeviceInfoProvider.get());
      LifeCycleHandler_MembersInjector.injectBus(lifeCycleHandler, providesRxBusProvider.get());
      LifeCycleHandler_MembersInjector.injectLifeCycleService(lifeCycleHandler, providesLifeCycleServiceProvider.get());
      return lifeCycleHandler;
    }

    /**
     * Context and the NewsDataService built through NewsDataService_Factory, fetched directly.
     */
    private NewsViewsFactory injectNewsViewsFactory(NewsViewsFactory newsViewsFactory) {
      NewsViewsFactory_MembersInjector.injectAppContext(newsViewsFactory, providesApplicationContextProvider.get());
      NewsViewsFactory_MembersInjector.injectDataService(newsViewsFactory, newsDataServiceProvider.get());
      return newsViewsFactory;
    }

    /**
     * L10NService and the factory-built NewsDataService.
     */
    private NewsWidgetProvider injectNewsWidgetProvider(NewsWidgetProvider newsWidgetProvider) {
      NewsWidgetProvider_MembersInjector.injectL10NService(newsWidgetProvider, providesL10NServiceProvider.get());
      NewsWidgetProvider_MembersInjector.injectNewsDataService(newsWidgetProvider, newsDataServiceProvider.get());
      return newsWidgetProvider;
    }

    /**
     * Only the factory-built NewsDataService.
     */
    private NewsWidgetService injectNewsWidgetService(NewsWidgetService newsWidgetService) {
      NewsWidgetService_MembersInjector.injectNewsDataService(newsWidgetService, newsDataServiceProvider.get());
      return newsWidgetService;
    }

    /**
     * Sets three of the factory's inputs: Context, AndroidDeviceUtils and DatabaseService. The
     * factory path passes the Context twice, while this path sets it once.
     */
    private NewsDataService injectNewsDataService(NewsDataService newsDataService) {
      NewsDataService_MembersInjector.injectAppContext(newsDataService, providesApplicationContextProvider.get());
      NewsDataService_MembersInjector.injectDeviceUtils(newsDataService, providesAndroidDeviceUtilsProvider.get());
      NewsDataService_MembersInjector.injectDatabaseService(newsDataService, providesDatabaseServiceProvider.get());
      return newsDataService;
    }

    /**
     * The parent is the shared DefaultEnvironment, so every ComponentEnvironment injected here
     * chains to the same parent instance.
     */
    private ComponentEnvironment injectComponentEnvironment(
        ComponentEnvironment componentEnvironment) {
      ComponentEnvironment_MembersInjector.injectParent(componentEnvironment, providesDefaultEnvironmentProvider.get());
      return componentEnvironment;
    }

    /**
     * Only OperationRegistry.
     */
    private DefaultEnvironment injectDefaultEnvironment(DefaultEnvironment defaultEnvironment) {
      DefaultEnvironment_MembersInjector.injectOperationRegistry(defaultEnvironment, providesOperationRegistryProvider.get());
      return defaultEnvironment;
    }

    /**
     * Context is fetched directly and SectionLoader through a Lazy.
     */
    private IntentBuilder injectIntentBuilder(IntentBuilder intentBuilder) {
      IntentBuilder_MembersInjector.injectAppContext(intentBuilder, providesApplicationContextProvider.get());
      IntentBuilder_MembersInjector.injectLazySectionLoader(intentBuilder, DoubleCheck.lazy(providesSectionLoaderProvider));
      return intentBuilder;
    }

    /**
     * ComponentFactory is lazy; Context, ContextService, MacroStateService and DefaultEnvironment
     * are resolved immediately.
     */
    private MacroRegistry injectMacroRegistry(MacroRegistry macroRegistry) {
      MacroRegistry_MembersInjector.injectAppContext(macroRegistry, providesApplicationContextProvider.get());
      MacroRegistry_MembersInjector.injectLazyComponentFactory(macroRegistry, DoubleCheck.lazy(providesComponentFactoryProvider));
      MacroRegistry_MembersInjector.injectContextService(macroRegistry, providesContextServiceProvider.get());
      MacroRegistry_MembersInjector.injectMacroStateService(macroRegistry, providesMacroStateServiceProvider.get());
      MacroRegistry_MembersInjector.injectDefaultEnvironment(macroRegistry, providesDefaultEnvironmentProvider.get());
      return macroRegistry;
    }

    /**
     * The OkHttpClient is fetched directly, so image loading shares the one client and its
     * connection pool.
     */
    private OkHttpLibraryGlideModule injectOkHttpLibraryGlideModule(
        OkHttpLibraryGlideModule okHttpLibraryGlideModule) {
      OkHttpLibraryGlideModule_MembersInjector.injectOkHttpClient(okHttpLibraryGlideModule, providesOkHttpClientProvider.get());
      return okHttpLibraryGlideModule;
    }

    /**
     * Only LanguageUtils, on the nested Insets class.
     */
    private Style.Insets injectInsets(Style.Insets insets) {
      Style_Insets_MembersInjector.injectLanguageUtils(insets, provicesLanguageUtilsProvider.get());
      return insets;
    }

    /**
     * The ComponentContentActivity block, then ContextService and DeviceInfo again through
     * TanValidateActivity's injector. Both repeated values are the same cached instances.
     */
    private TanValidateActivity injectTanValidateActivity(TanValidateActivity tanValidateActivity) {
      ComponentContentActivity_MembersInjector.injectBus(tanValidateActivity, providesRxBusProvider.get());
      ComponentContentActivity_MembersInjector.injectDeviceInfo(tanValidateActivity, providesDeviceInfoProvider.get());
      ComponentContentActivity_MembersInjector.injectComponentFactory(tanValidateActivity, providesComponentFactoryProvider.get());
      ComponentContentActivity_MembersInjector.injectIntentBuilder(tanValidateActivity, providesIntentBuilderProvider.get());
      ComponentContentActivity_MembersInjector.injectSectionLoader(tanValidateActivity, providesSectionLoaderProvider.get());
      ComponentContentActivity_MembersInjector.injectErrorHandler(tanValidateActivity, providesErrorHandlerProvider.get());
      ComponentContentActivity_MembersInjector.injectMacroRegistry(tanValidateActivity, providesMacroRegistryProvider.get());
      ComponentContentActivity_MembersInjector.injectContextService(tanValidateActivity, providesContextServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectL10NService(tanValidateActivity, providesL10NServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectRegistryService(tanValidateActivity, providesRegistryServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPushRegistrationService(tanValidateActivity, providesPushRegistrationServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectNativeViewBuildService(tanValidateActivity, providesNativeViewBuildServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectStateService(tanValidateActivity, providesStateServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOverlayService(tanValidateActivity, providesOverlayServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectTrackingService(tanValidateActivity, providesTrackingServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectAnimationHelper(tanValidateActivity, providesAnimationHelperProvider.get());
      ComponentContentActivity_MembersInjector.injectGpsService(tanValidateActivity, providesGpsServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOAuthService(tanValidateActivity, provideOAuthServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectQueueITService(tanValidateActivity, queueITServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPassTicketService(tanValidateActivity, providePassTicketServiceProvider.get());
      TanValidateActivity_MembersInjector.injectContextService(tanValidateActivity, providesContextServiceProvider.get());
      TanValidateActivity_MembersInjector.injectDeviceInfo(tanValidateActivity, providesDeviceInfoProvider.get());
      return tanValidateActivity;
    }

    /**
     * Eight setters, all direct, including AddressDatabaseServiceJ256 and
     * PhoneNumberValidationService.
     */
    private TanValidateFragment injectTanValidateFragment(
        TanValidateFragment tanValidateFragment) {
      TanValidateFragment_MembersInjector.injectL10NService(tanValidateFragment, providesL10NServiceProvider.get());
      TanValidateFragment_MembersInjector.injectAddressDatabaseServiceJ256(tanValidateFragment, providesAddressDatabaseServiceJ256Provider.get());
      TanValidateFragment_MembersInjector.injectPhoneNumberValidationService(tanValidateFragment, providesPhoneNumberValidationServiceProvider.get());
      TanValidateFragment_MembersInjector.injectBus(tanValidateFragment, providesRxBusProvider.get());
      TanValidateFragment_MembersInjector.injectContextService(tanValidateFragment, providesContextServiceProvider.get());
      TanValidateFragment_MembersInjector.injectDataLoader(tanValidateFragment, providesDataLoaderProvider.get());
      TanValidateFragment_MembersInjector.injectNetworkUtils(tanValidateFragment, providesNetworkUtilsProvider.get());
      TanValidateFragment_MembersInjector.injectNativeViewBuildService(tanValidateFragment, providesNativeViewBuildServiceProvider.get());
      return tanValidateFragment;
    }

    /**
     * Only L10NService.
     */
    private AGBFragment injectAGBFragment(AGBFragment aGBFragment) {
      AGBFragment_MembersInjector.injectL10NService(aGBFragment, providesL10NServiceProvider.get());
      return aGBFragment;
    }

    /**
     * L10NService, UserAddressService, BarcodeValidationService and AddressDatabaseServiceJ256.
     */
    private SelectionFragment injectSelectionFragment(SelectionFragment selectionFragment) {
      SelectionFragment_MembersInjector.injectL10NService(selectionFragment, providesL10NServiceProvider.get());
      SelectionFragment_MembersInjector.injectUserAddressService(selectionFragment, providesUserAddressServiceProvider.get());
      SelectionFragment_MembersInjector.injectBarcodeValidationService(selectionFragment, providesAddressBarcodeValidationServiceProvider.get());
      SelectionFragment_MembersInjector.injectAddressDatabaseServiceJ256(selectionFragment, providesAddressDatabaseServiceJ256Provider.get());
      return selectionFragment;
    }

    /**
     * L10NService, BarcodeValidationService, NativeViewBuildService and IntentBuilder.
     */
    private DecoderFragment injectDecoderFragment(DecoderFragment decoderFragment) {
      DecoderFragment_MembersInjector.injectL10NService(decoderFragment, providesL10NServiceProvider.get());
      DecoderFragment_MembersInjector.injectBarcodeValidationService(decoderFragment, providesAddressBarcodeValidationServiceProvider.get());
      DecoderFragment_MembersInjector.injectNativeViewBuildService(decoderFragment, providesNativeViewBuildServiceProvider.get());
      DecoderFragment_MembersInjector.injectIntentBuilder(decoderFragment, providesIntentBuilderProvider.get());
      return decoderFragment;
    }

    /**
     * AddressDatabaseServiceJ256 and L10NService.
     */
    private ScanFragment injectScanFragment(ScanFragment scanFragment) {
      ScanFragment_MembersInjector.injectAddressDatabaseServiceJ256(scanFragment, providesAddressDatabaseServiceJ256Provider.get());
      ScanFragment_MembersInjector.injectL10NService(scanFragment, providesL10NServiceProvider.get());
      return scanFragment;
    }

    /**
     * Four setters, all resolved immediately.
     */
    private AddressEditFragment injectAddressEditFragment(AddressEditFragment addressEditFragment) {
      AddressEditFragment_MembersInjector.injectL10NService(addressEditFragment, providesL10NServiceProvider.get());
      AddressEditFragment_MembersInjector.injectAddressDatabaseServiceJ256(addressEditFragment, providesAddressDatabaseServiceJ256Provider.get());
      AddressEditFragment_MembersInjector.injectPhoneNumberValidationService(addressEditFragment, providesPhoneNumberValidationServiceProvider.get());
      AddressEditFragment_MembersInjector.injectUserAddressService(addressEditFragment, providesUserAddressServiceProvider.get());
      return addressEditFragment;
    }

    /**
     * Five setters, all direct.
     */
    private AddressUploadFragment injectAddressUploadFragment(AddressUploadFragment addressUploadFragment) {
      AddressUploadFragment_MembersInjector.injectL10NService(addressUploadFragment, providesL10NServiceProvider.get());
      AddressUploadFragment_MembersInjector.injectAddressDatabaseServiceJ256(addressUploadFragment, providesAddressDatabaseServiceJ256Provider.get());
      AddressUploadFragment_MembersInjector.injectContextService(addressUploadFragment, providesContextServiceProvider.get());
      AddressUploadFragment_MembersInjector.injectDataLoader(addressUploadFragment, providesDataLoaderProvider.get());
      AddressUploadFragment_MembersInjector.injectNativeViewBuildService(addressUploadFragment, providesNativeViewBuildServiceProvider.get());
      return addressUploadFragment;
    }

    /**
     * L10NService, AddressDatabaseServiceJ256 and NativeViewBuildService.
     */
    private AddressResultFragment injectAddressResultFragment(AddressResultFragment addressResultFragment) {
      AddressResultFragment_MembersInjector.injectL10NService(addressResultFragment, providesL10NServiceProvider.get());
      AddressResultFragment_MembersInjector.injectAddressDatabaseServiceJ256(addressResultFragment, providesAddressDatabaseServiceJ256Provider.get());
      AddressResultFragment_MembersInjector.injectNativeViewBuildService(addressResultFragment, providesNativeViewBuildServiceProvider.get());
      return addressResultFragment;
    }

    /**
     * ContextService, BarcodeValidationService, L10NService and AddressDatabaseServiceJ256.
     */
    private HistoryFragment injectHistoryFragment(HistoryFragment historyFragment) {
      HistoryFragment_MembersInjector.injectContextService(historyFragment, providesContextServiceProvider.get());
      HistoryFragment_MembersInjector.injectBarcodeValidationService(historyFragment, providesAddressBarcodeValidationServiceProvider.get());
      HistoryFragment_MembersInjector.injectL10NService(historyFragment, providesL10NServiceProvider.get());
      HistoryFragment_MembersInjector.injectAddressDatabaseServiceJ256(historyFragment, providesAddressDatabaseServiceJ256Provider.get());
      return historyFragment;
    }

    /**
     * L10NService and NativeViewBuildService.
     */
    private FailureFragment injectFailureFragment(FailureFragment failureFragment) {
      FailureFragment_MembersInjector.injectL10NService(failureFragment, providesL10NServiceProvider.get());
      FailureFragment_MembersInjector.injectNativeViewBuildService(failureFragment, providesNativeViewBuildServiceProvider.get());
      return failureFragment;
    }

    /**
     * Only L10NService.
     */
    private HistoryRecyclerViewAdapter injectHistoryRecyclerViewAdapter(HistoryRecyclerViewAdapter historyRecyclerViewAdapter) {
      HistoryRecyclerViewAdapter_MembersInjector.injectL10NService(historyRecyclerViewAdapter, providesL10NServiceProvider.get());
      return historyRecyclerViewAdapter;
    }

    /**
     * DatabaseService and L10NService.
     */
    private AddressResultRecyclerViewAdapter injectAddressResultRecyclerViewAdapter(AddressResultRecyclerViewAdapter addressResultRecyclerViewAdapter) {
      AddressResultRecyclerViewAdapter_MembersInjector.injectDatabaseService(addressResultRecyclerViewAdapter, providesDatabaseServiceProvider.get());
      AddressResultRecyclerViewAdapter_MembersInjector.injectL10NService(addressResultRecyclerViewAdapter, providesL10NServiceProvider.get());
      return addressResultRecyclerViewAdapter;
    }

    /**
     * Only AddressDatabaseServiceJ256.
     */
    private BarcodeValidationService injectBarcodeValidationService(BarcodeValidationService barcodeValidationService) {
      BarcodeValidationService_MembersInjector.injectAddressDatabaseServiceJ256(barcodeValidationService, providesAddressDatabaseServiceJ256Provider.get());
      return barcodeValidationService;
    }

    /**
     * Seven setters, all direct, including LoginService and OAuthService.
     */
    private UserAddressService injectUserAddressService(UserAddressService userAddressService) {
      UserAddressService_MembersInjector.injectStateService(userAddressService, providesStateServiceProvider.get());
      UserAddressService_MembersInjector.injectLoginService(userAddressService, providesLoginServiceProvider.get());
      UserAddressService_MembersInjector.injectDataLoader(userAddressService, providesDataLoaderProvider.get());
      UserAddressService_MembersInjector.injectContextService(userAddressService, providesContextServiceProvider.get());
      UserAddressService_MembersInjector.injectPhoneNumberValidationService(userAddressService, providesPhoneNumberValidationServiceProvider.get());
      UserAddressService_MembersInjector.injectOAuthService(userAddressService, provideOAuthServiceProvider.get());
      UserAddressService_MembersInjector.injectL10NService(userAddressService, providesL10NServiceProvider.get());
      return userAddressService;
    }

    /**
     * Eight setters, all direct. The injector method names are used as they stand.
     */
    private PassFragmentBase injectPassFragmentBase(PassFragmentBase passFragmentBase) {
      PassFragmentBase_MembersInjector.injectRxbus(passFragmentBase, providesRxBusProvider.get());
      PassFragmentBase_MembersInjector.injectContextService(passFragmentBase, providesContextServiceProvider.get());
      PassFragmentBase_MembersInjector.injectPassTicketService(passFragmentBase, providePassTicketServiceProvider.get());
      PassFragmentBase_MembersInjector.injectL10NService(passFragmentBase, providesL10NServiceProvider.get());
      PassFragmentBase_MembersInjector.injectDataLoader(passFragmentBase, providesDataLoaderProvider.get());
      PassFragmentBase_MembersInjector.injectNetworkUtils(passFragmentBase, providesNetworkUtilsProvider.get());
      PassFragmentBase_MembersInjector.injectNativeViewBuildService(passFragmentBase, providesNativeViewBuildServiceProvider.get());
      PassFragmentBase_MembersInjector.injectErrorHandler(passFragmentBase, providesErrorHandlerProvider.get());
      return passFragmentBase;
    }

    /**
     * Repeats the eight PassFragmentBase setters; no setter for PassTanInfoFragment itself runs.
     */
    private PassTanInfoFragment injectPassTanInfoFragment(
        PassTanInfoFragment passTanInfoFragment) {
      PassFragmentBase_MembersInjector.injectRxbus(passTanInfoFragment, providesRxBusProvider.get());
      PassFragmentBase_MembersInjector.injectContextService(passTanInfoFragment, providesContextServiceProvider.get());
      PassFragmentBase_MembersInjector.injectPassTicketService(passTanInfoFragment, providePassTicketServiceProvider.get());
      PassFragmentBase_MembersInjector.injectL10NService(passTanInfoFragment, providesL10NServiceProvider.get());
      PassFragmentBase_MembersInjector.injectDataLoader(passTanInfoFragment, providesDataLoaderProvider.get());
      PassFragmentBase_MembersInjector.injectNetworkUtils(passTanInfoFragment, providesNetworkUtilsProvider.get());
      PassFragmentBase_MembersInjector.injectNativeViewBuildService(passTanInfoFragment, providesNativeViewBuildServiceProvider.get());
      PassFragmentBase_MembersInjector.injectErrorHandler(passTanInfoFragment, providesErrorHandlerProvider.get());
      return passTanInfoFragment;
    }

    /**
     * Repeats the eight PassFragmentBase setters; no setter for PassTanValidateFragment itself
     * runs.
     */
    private PassTanValidateFragment injectPassTanValidateFragment(
        PassTanValidateFragment passTanValidateFragment) {
      PassFragmentBase_MembersInjector.injectRxbus(passTanValidateFragment, providesRxBusProvider.get());
      PassFragmentBase_MembersInjector.injectContextService(passTanValidateFragment, providesContextServiceProvider.get());
      PassFragmentBase_MembersInjector.injectPassTicketService(passTanValidateFragment, providePassTicketServiceProvider.get());
      PassFragmentBase_MembersInjector.injectL10NService(passTanValidateFragment, providesL10NServiceProvider.get());
      PassFragmentBase_MembersInjector.injectDataLoader(passTanValidateFragment, providesDataLoaderProvider.get());
      PassFragmentBase_MembersInjector.injectNetworkUtils(passTanValidateFragment, providesNetworkUtilsProvider.get());
      PassFragmentBase_MembersInjector.injectNativeViewBuildService(passTanValidateFragment, providesNativeViewBuildServiceProvider.get());
      PassFragmentBase_MembersInjector.injectErrorHandler(passTanValidateFragment, providesErrorHandlerProvider.get());
      return passTanValidateFragment;
    }
  }
}
