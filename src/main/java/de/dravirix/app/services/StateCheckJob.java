/*
 * Polls a server on a timer until a tracked state sequence advances or the request fails, then
 * ends the poll. Ticks are timed on an io scheduler and handled on the main thread; each tick
 * posts to checkUrl and compares the named sequences against values in StateService. When the
 * check sequence has advanced past its start value, the job finishes and asks the bus to replace a
 * section; when the cancel sequence has advanced, it only finishes. Finishing stops the job in
 * TimerService by name, toggles a hiding flag in StateService and posts a page refresh, once per
 * start.
 */
package de.dravirix.app.services;

import de.dravirix.app.bus.RefreshPageEvent;
import de.dravirix.app.bus.ReplaceSectionEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Sequence;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StateCheckJob implements TimerInterface
{
    private static final String TAG = StateCheckJob.class.getSimpleName();

    @Inject StateService stateService;

    @Inject DataLoader dataLoader;

    @Inject RxBus bus;

    @Inject TimerService timerService;

    private StateCheckJobParams params;

    private Disposable timerSubscription;

    /**
     * Cleared by startTimer and set by finishLoading, so responses that arrive after the job has
     * finished cannot finish it a second time.
     */
    private boolean finished;

    StateCheckJob(StateCheckJobParams params)
    {
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.params = params;
    }

    @Override
    public Disposable startTimer(boolean force)
    {
        this.finished = false;
        // The first tick is emitted after interval ms and then held back by startAfter minus
        // interval, so the first request fires at startAfter ms and later ones every interval ms;
        // with interval 2000 and startAfter 5000 they fire at 5000, 7000 and 9000.
        this.timerSubscription = Flowable
                .interval(params.interval, TimeUnit.MILLISECONDS, Schedulers.io())
                .delay(params.startAfter - params.interval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .observeOn(Log.androidMainScheduler())
                .subscribe(
                        tick -> {
                            // A tick sends its request without waiting for the previous one, so
                            // with a slow server several requests can be in flight at once.
                            this.dataLoader.postDataToServer(params.checkUrl, null)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(Log.androidMainScheduler())
                                    .subscribe(
                                            response -> {
                                                DataResponse dataResponse = (DataResponse) response;

                                                if (dataResponse.getStatus().isSuccessful())
                                                {
                                                    List<Sequence> seqList = dataResponse.getUpdateSequence();
                                                    // check if the sequence for successful event processing arrived
                                                    if (checkStateChanged(seqList, params.checkSequence, params.checkSequenceStart))
                                                    {
                                                        finishLoading();
                                                        this.bus
                                                                .post(new ReplaceSectionEvent(params.reloadComponent, params.reloadUrl));
                                                    }
                                                    // check if the event processing was cancelled
                                                    else if (checkStateChanged(seqList, params.cancelSequence, params.cancelSequenceStart))
                                                    {
                                                        // A cancel only ends the poll and replaces no
                                                        // section; when neither sequence has advanced,
                                                        // nothing happens and the next tick polls again.
                                                        finishLoading();
                                                    }
                                                }
                                                else
                                                {
                                                    Log.w(TAG, "Data response wasn't successful for url " + params.checkUrl);
                                                    // A non-successful status also ends the poll, so the
                                                    // job does not retry.
                                                    finishLoading();
                                                }
                                            }, ex -> {
                                                Log.w(TAG, "postDataToServer failed with url " + params.checkUrl);
                                                finishLoading();
                                            });
                        }, ex -> {
                            Log.w(TAG, "Error with timerSubscription: " + ex);
                            finishLoading();
                        });
        return this.timerSubscription;
    }

    @Override
    public void stopTimer()
    {
        // Guarded so that repeated calls, or a call before startTimer, do nothing.
        if (this.timerSubscription != null && !this.timerSubscription.isDisposed())
        {
            this.timerSubscription.dispose();
            this.timerSubscription = null;
        }
    }

    @Override
    public String getTimerName()
    {
        return params.getJobName();
    }

    private void finishLoading()
    {
        // Inverts the boolean at hidingState rather than setting a fixed value, so it runs only
        // once per start.
        if (this.finished)
        {
            return;
        }
        this.finished = true;
        // Uses the same name that getTimerName reports, which is how TimerService finds this job.
        this.timerService.stopCheckJobWithParams(params.getJobName());
        ArrayList<Object> key = this.stateService.getKeyAsList(params.hidingState);
        // The current value is read through Type.asBoolean and stored negated, so true becomes
        // false and false becomes true.
        this.stateService.update(key, (boolean) !Type.asBoolean(this.stateService.get(key)));
        this.bus.post(new RefreshPageEvent());
    }

    /**
     * check if the requested element has been updated
     *
     * @param seqList list of all sequences from the payload
     * @param elem    element that should be checked
     * @param start   value after what the element must have been updated
     * @return <b>true</b> if the element has been updated
     */
    private boolean checkStateChanged(List<Sequence> seqList, String elem, int start)
    {
        boolean result = false;
        // The payload entries only show whether elem is present; the number compared comes from
        // StateService under ["sequence", elem]. An empty list gives false. With start 3, a stored
        // value of 4 gives true and a stored 3 gives false, since the test is strictly greater.
        for (Sequence seq : seqList)
        {
            if (seq.getElement().equals(elem))
            {
                if (Type.asInteger(this.stateService.get(Arrays.asList("sequence", elem))) > start)
                {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }


    /**
     * Fixed settings for one polling job: two sequence names with their start values, the URLs to
     * poll and to reload, the component to replace, the state key to toggle, and timing in
     * milliseconds.
     */
    public static class StateCheckJobParams
    {
        private final int checkSequenceStart;
        private final int cancelSequenceStart;
        private final String checkSequence;
        private final String cancelSequence;
        private final String reloadUrl;
        private final String checkUrl;
        private final String reloadComponent;
        private final String hidingState;
        private final int interval;
        private final int startAfter;

        public StateCheckJobParams(int checkSequenceStart, int cancelSequenceStart,
                                   String checkSequence, String cancelSequence,
                                   String checkUrl, String reloadUrl, String reloadComponent,
                                   String hidingState, int interval, int startAfter)
        {
            this.checkSequenceStart = checkSequenceStart;
            this.cancelSequenceStart = cancelSequenceStart;
            this.checkSequence = checkSequence;
            this.cancelSequence = cancelSequence;
            this.checkUrl = checkUrl;
            this.reloadUrl = reloadUrl;
            this.reloadComponent = reloadComponent;
            this.hidingState = hidingState;
            this.interval = interval;
            this.startAfter = startAfter;
        }

        /**
         * creates a new instance of {@link StateCheckJobParams} with only params
         * that are set for cancelling
         *
         * @param checkSequence  sequence when poll should be initiated
         * @param cancelSequence sequence when poll should be cancelled
         * @param reloadUrl      URL for the {@link ReplaceSectionEvent}
         */
        public StateCheckJobParams(String checkSequence, String cancelSequence, String reloadUrl)
        {
            // Only the three fields that make up the job name get values and the rest stay zero or
            // null, so this form suits building a name for lookup.
            this.checkSequence = checkSequence;
            this.cancelSequence = cancelSequence;
            this.reloadUrl = reloadUrl;

            this.checkSequenceStart = 0;
            this.cancelSequenceStart = 0;
            this.checkUrl = null;
            this.reloadComponent = null;
            this.hidingState = null;
            this.interval = 0;
            this.startAfter = 0;
        }

        /**
         * Params with the same check sequence, cancel sequence and reload URL give the same name,
         * for example "done - cancel - /page", even when their other fields differ.
         */
        public String getJobName()
        {
            return checkSequence + " - " +
                   cancelSequence + " - " +
                   reloadUrl;
        }

        @Override
        public String toString()
        {
            return checkSequenceStart + " - " +
                   checkSequence + " - " +
                   cancelSequenceStart + " - " +
                   cancelSequence + " - " +
                   checkUrl + " - " +
                   reloadUrl + " - " +
                   reloadComponent + " - " +
                   hidingState + " - " +
                   interval + " - " +
                   startAfter;
        }
    }
}
