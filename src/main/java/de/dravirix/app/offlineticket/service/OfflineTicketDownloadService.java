/*
 * Schedules a one-off background download of offline ticket order changes since the last stored
 * timestamp, and applies them through OfflineTicketService. startDownloadLater posts loadData on a
 * Handler after a delay. loadData builds the URL and subscribes to DataLoader, and handleData
 * removes cancelled orders, stores order details and then saves the server's timestamp for the
 * next run. The Handler and the Disposable are shared state that stopOldCall clears, so each
 * instance keeps at most one delayed or running load.
 */
package de.dravirix.app.offlineticket.service;

import android.os.Handler;

import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Deprecated
public class OfflineTicketDownloadService{
    private static final String TAG = "OfflineTicketDownloadService";
    @Inject
    DataLoader dataLoader;
    @Inject
    ContextService contextService;
    @Inject
    OfflineTicketService offlineTicketService;

    private Handler delayHandler;

    Disposable disposable;

    @Inject
    public OfflineTicketDownloadService() {
    }

    /**
     * The Handler is created lazily, so it binds to the Looper of the thread making the first
     * call. Clearing the old call first means repeated calls restart the delay rather than
     * queueing extra loads.
     */
    public void startDownloadLater(long delayMillis) {
        if (delayHandler == null) delayHandler = new Handler();

        this.stopOldCall();
        delayHandler.postDelayed(() -> {
            loadData();
        }, delayMillis);
    }

    public void stopDownload() {
        this.stopOldCall();
    }

    private void loadData() {

        // Nothing is loaded or scheduled again when the URL fails DataLoader.isValidUrl; the
        // method just returns.
        String url = contextService.getUrl("offlineOrders");
        long lastTicketTimestamp = offlineTicketService.getLastTicketTimestamp();
        if (DataLoader.isValidUrl(url)) {
            // Every "timestamp" substring in the URL template becomes the last stored value, so
            // 12345 turns "...?since=timestamp" into "...?since=12345".
            url = url.replace("timestamp", "" + lastTicketTimestamp);

            disposable = dataLoader.loadDataResponse(url)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io())
                    .map((response) -> {
                        // A result that is not a DataResponse becomes an exception so it reaches
                        // handleError and is logged. A not-OK DataResponse is only logged, and
                        // nothing is stored.
                        if (response instanceof DataResponse) {
                            if (((DataResponse) response).isOk())
                                handleData(((DataResponse) response));
                            else
                                Log.w(TAG, "response not OK "+ response.toString());
                        } else
                            throw new RuntimeException(TAG + ": Response " + response + " is no DataResponse object!");

                        return response;
                    })
                    .doOnError(error -> handleError(error))
                    .subscribe();
        }
    }

    private Object handleData(DataResponse response) {
        System.currentTimeMillis();
        Map map = (Map)response.getData();
        boolean hasError = false;

        if (map != null)
        {
            // ##### Handle order storno task
            if(map.containsKey("orderStorno")){

                List orderStornoList =(List)map.get("orderStorno");
                orderStornoList.size();

                offlineTicketService.removeOrderStornos(orderStornoList);
            }
            // ##### Handle order detail task
            if( map.containsKey("orderDetails"))
            {
                List orderDetails =(List)map.get("orderDetails");
                orderDetails.size();

                // Only this call can set hasError; removing cancelled orders never blocks the
                // timestamp update.
                hasError = offlineTicketService.insertOrUpdateOrderDetails(orderDetails);
            }
        }

        // ###### Save time stamp for next check
        if(!hasError)
        {
            // The timestamp is saved only when storing order details reported no error, so a
            // failed run fetches again from the old timestamp. A missing timestamp key saves 0.
            long timestamp = map.get("timestamp")!=null ? Type.asLong(map.get("timestamp")) : 0;
            offlineTicketService.saveNewUpDateTimeStamp(timestamp);
        }else
            Log.w(TAG,"** Error save OrderDetails");

        return response;
    }

    private Object handleError(Throwable e) {
        Log.e(TAG, "--> handleError :", e);

        return null;
    }

    /**
     * Disposing the subscription and removing every pending callback on the handler (null token)
     * cancels both a running and a scheduled load.
     */
    private void stopOldCall() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        if (delayHandler != null)
            delayHandler.removeCallbacksAndMessages(null);

    }

}
