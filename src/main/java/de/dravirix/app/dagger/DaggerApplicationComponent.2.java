package de.dravirix.app.dagger;
import de.dravirix.app.activities.viewmodel.AppFrameViewModel;
import de.dravirix.app.activities.viewmodel.ComponentContentViewModel;
import de.dravirix.app.components.AsyncSectionComponent;
import de.dravirix.app.components.AutoCompleteSearchComponent;
import de.dravirix.app.components.BackgroundImageContainerComponent;
import de.dravirix.app.components.CountdownTimerComponent;
import de.dravirix.app.components.ErrorComponent;
import de.dravirix.app.components.GoogleWalletComponent;
import de.dravirix.app.components.HtmlLabelComponent;
import de.dravirix.app.components.ImageComponent;
import de.dravirix.app.components.ImageGalleryComponent;
import de.dravirix.app.components.LocationRangeSelectorComponent;
import de.dravirix.app.components.LoginPageComponent;
import de.dravirix.app.components.PageComponent;
import de.dravirix.app.components.SubcategorySelectorComponent;
import de.dravirix.app.components.TabContainerComponent;
import de.dravirix.app.components.TextFieldComponent;
import de.dravirix.app.components.TicketImageContainer;
import de.dravirix.app.components.ToolbarComponent;
import de.dravirix.app.components.VenueDirectionAccordionComponent;
import de.dravirix.app.components.VoucherComponent;
import de.dravirix.app.components.bottomNavigation.BottomNavigationComponent;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavigationComponentViewModel;
import de.dravirix.app.components.listcomponent.viewmodel.ListComponentViewModel;
import de.dravirix.app.components.sortablelist.holders.HeaderHolder;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.AsyncSectionComponentViewModel;
import de.dravirix.app.components.viewmodel.HtmlLabelComponentViewModel;
import de.dravirix.app.components.viewmodel.PageComponentViewModel;
import de.dravirix.app.components.viewmodel.VoucherComponentViewModel;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.PassLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.AddEntry2PersistListOperation;
import de.dravirix.app.operations.AskPermissionOperation;
import de.dravirix.app.operations.AuthorizeOperation;
import de.dravirix.app.operations.CheckAndPostGPSOperation;
import de.dravirix.app.operations.CheckQueueItLinkOperation;
import de.dravirix.app.operations.ClearCookiesOperation;
import de.dravirix.app.operations.DelEntryFromPersistListOperation;
import de.dravirix.app.operations.FavoritesImportOperation;
import de.dravirix.app.operations.FinishOperation;
import de.dravirix.app.operations.GetLatLongForSearchFilterOperation;
import de.dravirix.app.operations.GetPersistDataOperation;
import de.dravirix.app.operations.GetPersistListItemOperation;
import de.dravirix.app.operations.GetPersistListOperation;
import de.dravirix.app.operations.HasDeviceWidthOperation;
import de.dravirix.app.operations.HasExperiment;
import de.dravirix.app.operations.HasFeatureOperation;
import de.dravirix.app.operations.HasOfflineOrderOperation;
import de.dravirix.app.operations.HasTANValidationRequestOperation;
import de.dravirix.app.operations.InAppRoutingOperation;
import de.dravirix.app.operations.IsBottomNavigationOperation;
import de.dravirix.app.operations.IsLandscapeOperation;
import de.dravirix.app.operations.IsMediaPlayingOperation;
import de.dravirix.app.operations.IsOfflineOperation;
import de.dravirix.app.operations.IsTabletOperation;
import de.dravirix.app.operations.LoadDataOperation;
import de.dravirix.app.operations.LoadOfflineTicketsOperation;
import de.dravirix.app.operations.LoadPDFOperation;
import de.dravirix.app.operations.LoadPlaySoundtracksOperation;
import de.dravirix.app.operations.LocaleDistanceOperation;
import de.dravirix.app.operations.NumberOperation;
import de.dravirix.app.operations.PersistDataOperation;
import de.dravirix.app.operations.PostOperation;
import de.dravirix.app.operations.ReloadSectionOperation;
import de.dravirix.app.operations.SearchUrlOperation;
import de.dravirix.app.operations.SetOfflineStateOperation;
import de.dravirix.app.operations.SetSearchParamsInStateOperation;
import de.dravirix.app.operations.ShowBottomSheetOperation;
import de.dravirix.app.operations.ShowOrderDetailOperation;
import de.dravirix.app.operations.ShowOverlayFromUrlOperation;
import de.dravirix.app.operations.ShowOverlayOperation;
import de.dravirix.app.operations.ShowSectionCombinedOperation;
import de.dravirix.app.operations.ShowSectionFromUrlOperation;
import de.dravirix.app.operations.ShowSectionOperation;
import de.dravirix.app.operations.ShowSectionViewFromUrlOperation;
import de.dravirix.app.operations.ShowSectionWithPOSTOperation;
import de.dravirix.app.operations.StartMediaPlayerOperation;
import de.dravirix.app.operations.StartTicketShareOperation;
import de.dravirix.app.operations.StateCheckStartOperation;
import de.dravirix.app.operations.StateCheckStopOperation;
import de.dravirix.app.operations.TrackingOperation;
import de.dravirix.app.operations.TriggerActionOperation;
import de.dravirix.app.operations.UpdatePersistListItemOperation;
import de.dravirix.app.operations.UpdateTooltipDataOperation;
import de.dravirix.app.operations.UrlOperation;
import de.dravirix.app.operations.ValidateTanOperation;
import de.dravirix.app.operations.builtin.AbstractAwaitOperation;
import de.dravirix.app.operations.builtin.ConvertDateToStringOperation;
import de.dravirix.app.operations.builtin.FilterCreateOperation;
import de.dravirix.app.operations.builtin.LowercaseStringOperation;
import de.dravirix.app.operations.builtin.UppercaseStringOperation;
import de.dravirix.app.operations.forms.AbstractUserOperation;
import de.dravirix.app.operations.forms.FillDataOperation;
import de.dravirix.app.operations.forms.UserLogoutOperation;
import de.dravirix.app.operations.unused.BatchPostOperation;
import de.dravirix.app.seatmap.service.RefreshTokenService;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.seatmap.service.SeatMapService;
import de.dravirix.app.services.BasketBroadcastReceiver;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.LogService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.MediaLibService;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.MediaSyncService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PersistService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.RxSharedPreferences;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateCheckJob;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.gcm.DravirixFirebaseMessagingService;
import de.dravirix.app.services.gcm.PushStartAppService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.tooltips.Tooltip;
import de.dravirix.app.tooltips.TooltipHelper;

/**
 * Holds the application-wide implementation of ApplicationComponent. The outer class is final and
 * the implementation is private and nested, so code outside reaches it only through the
 * ApplicationComponent interface.
 */
public final class DaggerApplicationComponent {

    private static final class ApplicationComponentImpl implements ApplicationComponent {

        /**
         * Java picks among these overloads at compile time from the argument's declared type, not
         * its runtime class. A bare null literal fits many of these overloads and fails to compile
         * as ambiguous, so callers must pass a reference of a specific type.
         */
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

        /**
         * The parameter is the nested type HeaderHolder.HeaderViewHolder. A reference typed only
         * as HeaderHolder does not match this overload.
         */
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

        /**
         * This base-type overload receives any reference declared as AbstractViewModel, even when
         * the object's runtime class has its own more specific overload here. A caller that wants
         * the more specific helper must hold the object under that narrower type.
         */
        @Override
        public void inject(AbstractViewModel abstractViewModel) {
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

        /**
         * Takes references declared as AbstractAwaitOperation. Which overload runs follows from
         * the caller's variable type, so a subtype passed through an AbstractAwaitOperation-typed
         * variable lands here and not in its own overload.
         */
        @Override
        public void inject(AbstractAwaitOperation abstractAwaitOperation) {
            injectAbstractAwaitOperation(abstractAwaitOperation);
        }

        /**
         * This is the widest operation overload. A reference typed as AbstractOperation always
         * resolves here, whatever concrete operation it points to. An operation class with no
         * overload of its own also resolves here, if it derives from AbstractOperation and no
         * narrower parameter type fits it.
         */
        @Override
        public void inject(AbstractOperation abstractOperation) {
            injectAbstractOperation(abstractOperation);
        }

        /**
         * Takes references declared as AbstractUserOperation. If an argument's static type fits
         * both this parameter and AbstractOperation, Java picks the more specific parameter type.
         * If neither is more specific than the other, the call does not compile.
         */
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
            injectShowOrderDetailOperation(showOrderDetailOperation);
        }

        @Override
        public void inject(TrackingOperation trackingOperation) {
            injectTrackingOperation(trackingOperation);
        }

        @Override
        public void inject(TriggerActionOperation triggerActionOperation) {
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
    }
}
