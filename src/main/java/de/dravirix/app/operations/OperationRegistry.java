/*
 * Keeps a name-to-operation table that scripts use to find the Operation behind a name. The table
 * starts empty. It is filled from getAllOperations, either by init or by the first getOperation
 * call on an empty table, and each operation is keyed by the value of the OperationName annotation
 * on its class. registerOperation adds or replaces one entry under a name the caller chooses.
 * Entries are single shared objects held in a ConcurrentHashMap, so until an entry is replaced
 * every lookup of that name returns the same instance.
 */
package de.dravirix.app.operations;

import de.dravirix.app.operations.builtin.AddOperation;
import de.dravirix.app.operations.builtin.AndOperation;
import de.dravirix.app.operations.builtin.ApplyOperation;
import de.dravirix.app.operations.builtin.AsyncAwaitOperation;
import de.dravirix.app.operations.builtin.AwaitOperation;
import de.dravirix.app.operations.builtin.CheckActiveCityOperation;
import de.dravirix.app.operations.builtin.CheckActiveTypeOperation;
import de.dravirix.app.operations.builtin.ConcatStringsOperation;
import de.dravirix.app.operations.builtin.ConvertDateToStringOperation;
import de.dravirix.app.operations.builtin.CountOperation;
import de.dravirix.app.operations.builtin.DecOperation;
import de.dravirix.app.operations.builtin.DefineOperation;
import de.dravirix.app.operations.builtin.DivOperation;
import de.dravirix.app.operations.builtin.DoOperation;
import de.dravirix.app.operations.builtin.EqualOperation;
import de.dravirix.app.operations.builtin.FilterCreateOperation;
import de.dravirix.app.operations.builtin.FormatDateRangeOperation;
import de.dravirix.app.operations.builtin.FormatOperation;
import de.dravirix.app.operations.builtin.GreaterThanOperation;
import de.dravirix.app.operations.builtin.IfOperation;
import de.dravirix.app.operations.builtin.IncOperation;
import de.dravirix.app.operations.builtin.IntOperation;
import de.dravirix.app.operations.builtin.IterableOperation;
import de.dravirix.app.operations.builtin.JoinOperation;
import de.dravirix.app.operations.builtin.LambdaOperation;
import de.dravirix.app.operations.builtin.LessThanOperation;
import de.dravirix.app.operations.builtin.LetOperation;
import de.dravirix.app.operations.builtin.LowercaseStringOperation;
import de.dravirix.app.operations.builtin.NotEqualOperation;
import de.dravirix.app.operations.builtin.NotOperation;
import de.dravirix.app.operations.builtin.OrOperation;
import de.dravirix.app.operations.builtin.SetOperation;
import de.dravirix.app.operations.builtin.SubOperation;
import de.dravirix.app.operations.builtin.SwitchOperation;
import de.dravirix.app.operations.builtin.UppercaseStringOperation;
import de.dravirix.app.operations.builtin.state.GetStateOperation;
import de.dravirix.app.operations.builtin.state.InitStateOperation;
import de.dravirix.app.operations.builtin.state.RemoveStateOperation;
import de.dravirix.app.operations.builtin.state.UpdateStateOperation;
import de.dravirix.app.operations.forms.CheckMandatoryPlaceholderOperation;
import de.dravirix.app.operations.forms.FillDataOperation;
import de.dravirix.app.operations.forms.HideKeyboardOperation;
import de.dravirix.app.operations.forms.SendMailOperation;
import de.dravirix.app.operations.forms.UserLogoutOperation;
import de.dravirix.app.operations.forms.ValidateAllOperation;
import de.dravirix.app.operations.forms.ValidateEqualsOperation;
import de.dravirix.app.operations.forms.ValidateMandatoryOperation;
import de.dravirix.app.operations.forms.ValidateMinLength;
import de.dravirix.app.operations.unused.AsyncOperation;
import de.dravirix.app.operations.unused.BatchPostOperation;
import de.dravirix.app.operations.unused.CompareSequenceOperation;
import de.dravirix.app.operations.unused.ContainStringOperation;
import de.dravirix.app.operations.unused.GetDeviceOrientationOperation;
import de.dravirix.app.operations.unused.GreaterThanOrEqualOperation;
import de.dravirix.app.operations.unused.LessThanOrEqualOperation;
import de.dravirix.app.operations.unused.ModOperation;
import de.dravirix.app.operations.unused.MulOperation;
import de.dravirix.app.operations.unused.NegOperation;
import de.dravirix.app.operations.unused.NotYetImplementedOperation;
import de.dravirix.app.operations.unused.SubstringOperation;
import de.dravirix.app.operations.unused.ToStringOperation;
import de.dravirix.app.operations.unused.WhileOperation;
import de.dravirix.app.scripting.Operation;
import de.dravirix.app.utils.Log;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public final class OperationRegistry {

	/**
	 * Simple class name, used as the prefix of toString.
	 */
	private static final String TAG = OperationRegistry.class.getSimpleName();

	/**
	 * ConcurrentHashMap rejects null keys and values, so putting a null name or a null operation
	 * throws NullPointerException instead of storing it.
	 */
	private final Map<String, Operation> operations = new ConcurrentHashMap<>();

	/**
	 * Does no work, so building the registry creates no operation objects; the table is filled
	 * later, on demand.
	 */
	public OperationRegistry() {}

	// lazy initialisation, also done on demand on first operation lookup
	public void init() {
		// An empty table is the only sign that loading has not happened. Once any entry exists,
		// including one added through registerOperation, the built-in list is not loaded here or
		// in getOperation.
		if (operations.size()== 0 ) {
			// getAllOperations creates new instances on every call, so the size check keeps a
			// repeated init from replacing the objects already registered.
			registerOperations( getAllOperations() );
		}
	}

	/**
	 * Goes through the list in order and registers each operation under its annotated name. A
	 * failure on one element is logged and skipped, and the loop carries on with the next one.
	 */
	public void registerOperations(List<Operation> ops) {
		for (Operation o : ops) {
			try {
				// getAnnotation returns null when the class has no OperationName. on.value() then
				// throws NullPointerException, and the catch below logs it, so that operation is
				// left out.
				OperationName on = o.getClass().getAnnotation(OperationName.class);
				// put replaces any entry with the same name, so of two list elements sharing a
				// name the later one is kept; an entry added earlier through registerOperation is
				// replaced too.
				operations.put(on.value(), o);
			}
			catch (Exception | Error e) { Log.e(getClass().getSimpleName(), "register :" + o, e); }
		}
	}

	/**
	 * Adds or replaces one entry under an explicit name without reading any annotation, so one
	 * operation can be made reachable under an extra or different name. Calling it before init or
	 * the first lookup leaves the table non-empty, and the built-in list is then never loaded on
	 * its own.
	 */
	public void registerOperation(String name, Operation op) {
		// Null name or op makes put throw NullPointerException, see the operations field.
		operations.put(name, op);
	}

	/**
	 * Returns the operation registered under name, or null when there is none. A null name makes
	 * ConcurrentHashMap.get throw NullPointerException.
	 */
	public Operation getOperation(String name) {
		// Loads the table on first use, so callers do not have to call init before the first
		// lookup.
		if (operations.size() == 0) {
			registerOperations( getAllOperations() );
		}
		// Classes are not searched here, only the table: a name registered under neither an
		// annotation nor registerOperation gives null.
		return operations.get(name);
	}

	/**
	 * Builds a new fixed-size list of newly created operations on every call. Nothing here injects
	 * their dependencies. The order is the order in which registerOperations processes them, so
	 * when two classes carry the same OperationName, the one further down wins.
	 */
	public List<Operation> getAllOperations() {
		// Arrays.asList returns a list backed by a fixed-size array, so add or remove on the
		// result throws UnsupportedOperationException and callers must copy it to change its
		// length. Classes named here without an import belong to this same package.
		return Arrays.asList(
// @formatter:off
			// Scripting implementations
			new DoOperation(),
			new AsyncOperation(),

			new SetOperation(),

			// IF, Condition, Switch
			new IfOperation(),
			new SwitchOperation(),

			// conditions
			new NotOperation(),
			new EqualOperation(),
			new NotEqualOperation(),
			new LessThanOperation(),
			new GreaterThanOperation(),
			new LessThanOrEqualOperation(),
			new GreaterThanOrEqualOperation(),

			// Arithmetic
			new AddOperation(),
			new SubOperation(),
			new MulOperation(),
			new DivOperation(),
			new ModOperation(),
			new NegOperation(),

			// Loop
			new WhileOperation(),

			// Logic
			new AndOperation(),
			new OrOperation(),

			new CountOperation(),
			new IterableOperation.MapOperation(), new IterableOperation.FilterOperation(), new IterableOperation.ReduceOperation(),
			new IterableOperation.FlatMapOperation(), new IterableOperation.ForEachOperation(),

			// Strings
			new ConcatStringsOperation(),
			new SubstringOperation(),
			new MergeObjectsOperation(),

			// Functions
			new LambdaOperation(),
			new ApplyOperation(),
			new LetOperation(),

			// State Scripts
			new InitStateOperation(),
			new UpdateStateOperation(),
			new RemoveStateOperation(),
			new GetStateOperation(),

			// Strings
			new ToStringOperation(),
			new JoinOperation(),
			new FormatOperation(),

			new FormatDateRangeOperation(),

			new ConvertDateToStringOperation(),

			new FilterCreateOperation(),

			new CheckActiveCityOperation(),
			new CheckActiveTypeOperation(), 

			new ForOperation(),

			new DefineOperation(),

			(GetLatLongForSearchFilterOperation)new GetLatLongForSearchFilterOperation(),

			new SearchUrlOperation(),

			(SetSearchParamsInStateOperation)new SetSearchParamsInStateOperation(),

			// Strings
			new LowercaseStringOperation(),
			new UppercaseStringOperation(),
			new TranslateStringOperation(),

			// Math
			new NumberOperation(),
			new IncOperation(),
			new IntOperation(),
			new DecOperation(),

			// Sequence
			new AppendOperation(),
			new RemoveOperation(),
			new ContainsOperation(),

			// Miscellaneous
			new LogOperation(),

			// Web
			new UrlOperation(),

			// Checks
			new HasDeviceWidthOperation(),
			new HasFeatureOperation(),
			new HasOfflineOrderOperation(),

			// Device info
			new AppInfoOperation(),
			new IsTabletOperation(),
			new IsLandscapeOperation(),

			(NoContentColorOperation) new NoContentColorOperation(),

			new LocaleDistanceOperation(),

			new ShowSectionOperation(),
			new ShowSectionFromUrlOperation(),
			new ShowSectionCombinedOperation(),

			new NavigateBackOperation(),

			new MessageOperation(),

			new IsBottomNavigationOperation(),

			(TimerOperation) new TimerOperation(),

			new ToggleMenuOperation(),

			new TriggerActionOperation(),

			new RefreshOperation(),
			new SetEnabledOperation(),

			new ReloadSectionOperation(),
			new LoadDataOperation(),
			new LoadPDFOperation(),
			new PostOperation(),
			new TrackingOperation(),

			// ALERT
			new ShowAlertOperation(),
			new ShowErrorAlertOperation(),
			new ShowBottomSheetOperation(),
			new NotYetImplementedOperation(),

			new PhoneCallOperation(),
			new ReloadPageOperation(),

			// Handling async operations
			new AwaitOperation(),
			new AsyncAwaitOperation(),

			new ShowWebPageOperation(),
			(OpenBrowserOperation)new OpenBrowserOperation(),

			new OpenGoogleMapsAppOperation(),

			new ReplaceSectionOperation(),
			new AnimationOperation(),

			// Offline Content
			 new IsOfflineOperation(),
			 new SetOfflineStateOperation(), 

			new ShowOrderDetailOperation(),
			new LoadOfflineTicketsOperation(),
			new UserLogoutOperation(),
			new ShareCalendarOperation(),

			new ShareNativeOperation(),

			(MoreTicketsOperation) new MoreTicketsOperation(),
			(CalcMainCategoryOperation)new CalcMainCategoryOperation(),

			(ShowSeatMapFromUrlOperation)new ShowSeatMapFromUrlOperation(),

			(CheckAndPostGPSOperation)new CheckAndPostGPSOperation(),
			(AskPermissionOperation)new AskPermissionOperation(),

			(ShowSectionWithPOSTOperation)new ShowSectionWithPOSTOperation(),
			new UpdateExtendedContentOperation(),
			new UpdateTabExtendedContentOperation(),
			// Forms
			new FillDataOperation(),
			new ValidateAllOperation(),
			new ValidateMandatoryOperation(),
			new ValidateEqualsOperation(),

			new ValidateMinLength(),
			new CheckMandatoryPlaceholderOperation(),

			new HideKeyboardOperation(),
			(InAppRoutingOperation)new InAppRoutingOperation(),
			(ShowOverlayOperation)new ShowOverlayOperation(), 

			(CompareSequenceOperation)new CompareSequenceOperation(),
			(BasketCountChangedOperation)new BasketCountChangedOperation(),

			(ShowOverlayOperation)new ShowOverlayOperation(),

			(CountElement)new CountElement(),
			new GetDeviceOrientationOperation(),
			new BatchPostOperation(),
			new SendMailOperation(),

			new FinishOperation(),

			(CheckSideMenuReloadOperation)new CheckSideMenuReloadOperation(),
			new DoNothingOperation(),
			new ContainStringOperation(),

			(RefreshContainerOperation)new RefreshContainerOperation(),
			(CollapseToolbarOperation)new CollapseToolbarOperation(),

			// Dialogs
			(ShowDialogOperation)new ShowDialogOperation(),
			(HideDialogOperation)new HideDialogOperation(),
			new PublishSubjectOperation(),

			(ShowSectionDialogOperation)new ShowSectionDialogOperation(),
			(PostEventOperation)new PostEventOperation(),
			(FavoritesImportOperation)new FavoritesImportOperation(),
			(ShowSectionViewFromUrlOperation)new ShowSectionViewFromUrlOperation(),
			(ShowSectionViewOperation)new ShowSectionViewOperation(),
			(HideSectionViewOperation)new HideSectionViewOperation(),
			new NotifyChangeOperation(),

			(DownloadWalletOperation) new DownloadWalletOperation(),

			// Persist lists
			(GetPersistListOperation)new GetPersistListOperation(),
			(AddEntry2PersistListOperation)new AddEntry2PersistListOperation(),
			(GetPersistListItemOperation)new GetPersistListItemOperation(),
			(UpdatePersistListItemOperation)new UpdatePersistListItemOperation(),
			(DelEntryFromPersistListOperation)new DelEntryFromPersistListOperation(),

			(ShowBasketWebPageFromUrlOperation)new ShowBasketWebPageFromUrlOperation(),

			(ClearCookiesOperation)new ClearCookiesOperation(),
			(ShowOverlayFromUrlOperation)new ShowOverlayFromUrlOperation(),
			(StateCheckStartOperation)new StateCheckStartOperation(),
			(StateCheckStopOperation)new StateCheckStopOperation(),

			(HapticFeedbackOperation)new HapticFeedbackOperation(),
			(GetDateOperation)new GetDateOperation(),
			(GetPersistDataOperation)new GetPersistDataOperation(),

			(PastTimeOperation)new PastTimeOperation(),

			(PersistDataOperation) new PersistDataOperation(),
			(StartMediaPlayerOperation) new StartMediaPlayerOperation(),
			(StopMediaPlayerOperation) new StopMediaPlayerOperation(),
			(IsMediaPlayingOperation) new IsMediaPlayingOperation(),
			(LoadPlaySoundtracksOperation) new LoadPlaySoundtracksOperation(),

			(ActivateSleepModeOperation)new ActivateSleepModeOperation(),
			(DeactivateSleepModeOperation)new DeactivateSleepModeOperation(),

			(StopTimerOperation)new StopTimerOperation(),
			(CheckResumeTimerOperation)new CheckResumeTimerOperation(),

			(UpdateTooltipDataOperation)new UpdateTooltipDataOperation(),

			(StartTicketShareOperation)new StartTicketShareOperation(),

			(ShowBarcodeOperation)new ShowBarcodeOperation(),
			(ValidateTanOperation)new ValidateTanOperation(),
			(HasTANValidationRequestOperation)new HasTANValidationRequestOperation(),

			(AuthorizeOperation)new AuthorizeOperation(),		
			(StopLoadingOperation)new StopLoadingOperation(),
			(CheckQueueItLinkOperation)new CheckQueueItLinkOperation(),

			(HasExperiment)new HasExperiment()
// @formatter:on
		);
	}

	/**
	 * Shows only the current entry count; it reads 0 until init or the first getOperation call has
	 * loaded the list.
	 */
	@Override
	public String toString() {
		return TAG + " : operations.size :" + operations.size();
	}

}
