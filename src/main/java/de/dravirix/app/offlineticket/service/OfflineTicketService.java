package de.dravirix.app.offlineticket.service;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;

import de.dravirix.app.StyleRegistry;
import de.dravirix.app.model.Section;
import de.dravirix.app.offlineticket.j256.OfflineContent;
import de.dravirix.app.offlineticket.j256.OfflineContentBase;
import de.dravirix.app.offlineticket.j256.OfflineContentEventImage;
import de.dravirix.app.offlineticket.j256.OfflineContentFanticketImage;
import de.dravirix.app.offlineticket.j256.OfflineTicketDatabaseServiceJ256;
import de.dravirix.app.offlineticket.j256.OfflineTicketOfflineContentDAO;
import de.dravirix.app.offlineticket.j256.OfflineTicketOfflineContentEventImageDAO;
import de.dravirix.app.offlineticket.j256.OfflineTicketOfflineContentFanticketImageDAO;
import de.dravirix.app.offlineticket.j256.OfflineTicketOrderDetailDAO;
import de.dravirix.app.offlineticket.j256.OfflineTicketOrderDetailSeatDAO;
import de.dravirix.app.offlineticket.j256.OrderDetail;
import de.dravirix.app.offlineticket.j256.OrderDetailSeat;
import de.dravirix.app.offlineticket.j256.UpdateTimestamp;
import de.dravirix.app.offlineticket.j256.UpdateTimestampDAO;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Deprecated
public class OfflineTicketService
{
  public static String OrderDetailSection = "OrderDetailSection";
  public static String OrderListSection = "OrderListSection";

  /**
   * When true, removeOrderStornos writes its debug logs; since this is a compile-time constant,
   * the checks cost nothing when it is false.
   */
  private static final boolean VERBOSE = true;

  private static final String TAG = OfflineTicketService.class.getSimpleName();

  @Inject
  OfflineTicketDatabaseServiceJ256 offlineTicketDatabaseService;

  /**
   * Filled only by initDao. If a getter there throws, this field and the DAO fields read after it
   * stay null.
   */
  OfflineTicketOrderDetailDAO orderDetailDAO;
  OfflineTicketOrderDetailSeatDAO orderDetailSeatDAO;
  OfflineTicketOfflineContentDAO offlineContentDAO;
  UpdateTimestampDAO updateTimestampDAO;
  /**
   * As used in insertOrUpdateOrderDetails, eiDAO stores event-image content and fiDAO stores
   * fanticket-image content.
   */
  OfflineTicketOfflineContentEventImageDAO eiDAO;
  OfflineTicketOfflineContentFanticketImageDAO fiDAO;

  @Inject
  AssetManager assetManager;

  @Inject
  OkHttpClient okHttpClient;

  @Inject
  StyleRegistry styleRegistry;

  @Inject
  public OfflineTicketService(OfflineTicketDatabaseServiceJ256 offlineTicketDatabaseService)
  {
    // The DAO fields stay null until this posted task has run on the "OfflineTicketInit" thread;
    // every method using them depends on it having finished. The task reads the database service,
    // so it is set before the task is posted; the other injected fields are set only after the
    // constructor returns.
    this.offlineTicketDatabaseService = offlineTicketDatabaseService;
    // Each constructed instance starts its own thread for this one task.
    final HandlerThread offlineTicketInit = new HandlerThread("OfflineTicketInit");
    offlineTicketInit.start();
    Handler handler = new Handler(offlineTicketInit.getLooper());
    handler.post(() -> {
      initDao();
    });
  }

  /**
   * Deletes the stored order detail for each map's "orderId" through the database service, not the
   * DAO fields, so it does not wait on initDao. A null list does nothing.
   */
  public void removeOrderStornos(List<Map<String,Object>> orderStornos)
  {
    if (orderStornos != null)
    {
      for (Map<String, Object> orderStorno : orderStornos)
      {
        long orderStornoId = Type.asLong(orderStorno.get("orderId"));
        if (VERBOSE) Log.d(TAG, "orderStorno " + orderStornoId);
        int deletedCount = offlineTicketDatabaseService.deleteOrderDetailByOrderId(orderStornoId);
        if (VERBOSE) Log.d(TAG, "delete orderDetail id:"+orderStornoId+", count:"+ deletedCount);
      }
    }
  }

  /**
   * Returns true when anything failed, not on success. It first purges details more than 24 hours
   * old. Then, for each map, it replaces any row with the same order and event id, adds seats and
   * images, and saves the rebuilt JSON. A null list yields true after only the purge. A failure
   * inside one entry is logged and the loop moves on.
   */
  public boolean insertOrUpdateOrderDetails(List<Map<String,Object>> orderDetails)
  {
    boolean error = false;

    deleteOrderDetailBeforeYesterday();

    if( orderDetails != null)
    {
      try
      {
        Gson gson = new Gson();

        for (Map<String, Object> orderDetailMap : orderDetails)
        {
          // This parse and the id reads sit outside the per-entry try. If map2Class fails it
          // returns null, the next line throws, and the outer catch ends the loop for all
          // remaining entries.
          OrderDetail orderDetail = parseOrderDetailMap(orderDetailMap);
          Long orderId = Type.asLong(orderDetail.getOrderId());
          Long eventId = Type.asLong(orderDetail.getEventId());
          try
          {
            // Removing the old row first, with the seat and content DAOs passed along, makes a
            // repeated sync of the same order replace it instead of adding a second copy.
            orderDetailDAO.deleteByOrderIdAndEventID(orderDetailSeatDAO, offlineContentDAO, eiDAO, fiDAO, orderId, eventId);

            // The row is created before seats and images so they can be attached to it. Its JSON
            // is set only at the end, after the URLs in the map have been rewritten.
            orderDetailDAO.create(orderDetail);

            // addOrderDetailSeats rewrites barcodeUrl inside the seat maps held by orderDetailMap,
            // so the JSON rebuilt below carries those offline URLs too.
            boolean errorAddOrderDetailSeats = addOrderDetailSeats(gson, orderDetail, (List<Map<String, Object>>) orderDetailMap.get("orderDetailSeats"));
            if (errorAddOrderDetailSeats)
              error = true;

            String eventImageUrl = (String) orderDetailMap.get("eventImageUrl");
            if (StringUtil.isNotEmpty(eventImageUrl))
            {
              OfflineContentEventImage offlineContent = new OfflineContentEventImage();
              if(downloadAndSaveFile(eventImageUrl, offlineContent ))
              {
                orderDetailDAO.addOfflineContentEventImage(orderDetail, offlineContent);
                String dbUrl = "offline://ContentEventImage_" + offlineContent.getOfflineContentId();
                orderDetailMap.put("eventImageUrl", dbUrl);
                offlineContent.setDbUrl(dbUrl);
                eiDAO.update(offlineContent);
              }
              else
              {
                // A failed download leaves the original URL in the map; the entry is still saved
                // and only the error flag is set.
                error = true;
              }
            }

            String fanticketImageUrl = (String) orderDetailMap.get("fanticketImageUrl");
            if (StringUtil.isNotEmpty(fanticketImageUrl))
            {
              OfflineContentFanticketImage offlineContent = new OfflineContentFanticketImage();
              if(downloadAndSaveFile(fanticketImageUrl, offlineContent ))
              {
                orderDetailDAO.addOfflineContentFanticket(orderDetail, offlineContent);
                String dbUrl = "offline://ContentFanticketImage_" + offlineContent.getOfflineContentId();
                orderDetailMap.put("fanticketImageUrl", dbUrl);
                offlineContent.setDbUrl(dbUrl);
                fiDAO.update(offlineContent);
              }
              else
              {
                error = true;
              }

            }

            String jsonRebuild = gson.toJson(orderDetailMap);
            orderDetail.setJson(jsonRebuild.getBytes());
            orderDetailDAO.update(orderDetail);
          }
          catch (Exception e)
          {
            error = true;
            Log.e(TAG, "insert orderDetail orderId:"+ orderId+", eventId:"+eventId, e);
          }
        }
      }
      catch (Exception e)
      {
        error = true;
        Log.e(TAG, "insert orderDetails ", e);
      }
    }
    else
    {
      error = true;
    }
    return error;
  }

  /**
   * Returns true when the list is null or empty or when no seat has a non-empty "barcodeUrl";
   * returns false as soon as one seat does.
   */
  private boolean isNoBarcodeURL(List<Map<String,  Object>> orderDetailSeats)
  {
    if(orderDetailSeats == null || orderDetailSeats.isEmpty())
      return true;
    for( Map<String,Object> orderDetailSeat : orderDetailSeats)
    {
      String barcodeURL = (String) orderDetailSeat.get("barcodeUrl");
      if (StringUtil.isNotEmpty(barcodeURL))
        return false;
    }
    return true;
  }

  /**
   * Returns true if a barcode download failed, and false otherwise, including for a null or empty
   * list. Each seat's JSON is taken before its barcode download, so the seat row keeps the
   * original barcodeUrl while the map gets the offline one. SQL errors propagate to the caller's
   * per-entry catch.
   */
  private boolean addOrderDetailSeats(Gson gson, OrderDetail orderDetail, List<Map<String, Object>> orderDetailSeats) throws SQLException
  {
    boolean error = false;
    if(orderDetailSeats == null || orderDetailSeats.isEmpty())
      return error;

    for( Map<String,Object> orderDetailSeat : orderDetailSeats)
    {
      OrderDetailSeat orderDetailSeatOrm = new OrderDetailSeat();
      String json = gson.toJson(orderDetailSeat);
      orderDetailSeatOrm.setJson(json.getBytes());
      orderDetailDAO.addOrderDetailSeat(orderDetail, orderDetailSeatOrm);

      String barcodeURL = (String) orderDetailSeat.get("barcodeUrl");
      if(StringUtil.isNotEmpty(barcodeURL))
      {
        OfflineContent offlineContent = new OfflineContent();
        if(downloadAndSaveFile(barcodeURL, offlineContent ))
        {
          orderDetailSeatDAO.addOfflineContent(orderDetailSeatOrm, offlineContent);
          String dbUrl = "offline://ContentBarcode_" + offlineContent.getOfflineContentId();
          orderDetailSeat.put("barcodeUrl", dbUrl);
          offlineContent.setDbUrl(dbUrl);

          offlineContentDAO.update(offlineContent);
        }
        else
        {
          error = true;
        }
      }
    }

    return error;
  }

  /**
   * The cutoff is now minus 24 hours, e.g. a call at 18:00 passes 18:00 of the previous day.
   * Returns the count the DAO reports, or 0 if the call throws, including while orderDetailDAO is
   * still null.
   */
  public int deleteOrderDetailBeforeYesterday()
  {
    GregorianCalendar endDateOrders = new GregorianCalendar();
    endDateOrders.setTime(new Date(System.currentTimeMillis()));
    endDateOrders.add(GregorianCalendar.HOUR, -24);
    final Date beforeDate = endDateOrders.getTime();
    int deleteRes = 0;
    try {
      deleteRes = orderDetailDAO.deleteOrderDetailBeforeEndDate(beforeDate);
    } catch (Exception e) {
      Log.e(TAG, "delete before end date " + beforeDate, e);
    }

    return deleteRes;
  }

  /**
   * Reads through the database service's DAO, not the field, and returns an empty list when the
   * query throws.
   */
  public List<OrderDetail> getOrderDetailsFromTo(Date fromDate, Date toDate)
  {
    List<OrderDetail> result = new  ArrayList<>();
    try
    {
      result = offlineTicketDatabaseService.getOrderDetailDAO().getOrderDetailsFromTo(fromDate, toDate);
    }
    catch (Exception e)
    {
      Log.e(TAG, "getOrderDetailsFromTo :"+ fromDate.toString()+" , "+toDate.toString());

    }
    return result;
  }


  /**
   * Adds a new timestamp row. Returns true only when create reports exactly one row written, and
   * false on any exception.
   */
  public boolean saveNewUpDateTimeStamp(long newTimeStamp)
  {
     boolean result = false;
    try
    {
      UpdateTimestamp updateTimestamp = new UpdateTimestamp();
      updateTimestamp.setLastUpdate(newTimeStamp);
      if(updateTimestampDAO.create(updateTimestamp) == 1)
        result = true;
    }
    catch (Exception e)
    {
      result = false;
      Log.e(TAG, "Save update time stamp "+ new Date(newTimeStamp), e);
    }
    return result;
  }

  /**
   * Returns null when map2Class fails.
   */
  public OrderDetail parseOrderDetailMap(Map<String, Object> inMap)
  {
    OrderDetail result = null;
    Class<OrderDetail> outClass = OrderDetail.class;
    result = map2Class(inMap, outClass);

    return result;
  }

  /**
   * Fills the public fields of a new instance, made with a public no-arg constructor, from the map
   * entries of the same name; absent or null entries leave the field as constructed. Any failure,
   * such as a type mismatch on set, discards the partial object and returns null.
   */
  public <T> T map2Class(Map<String, Object> inMap, Class<T> outClass)
  {
    T result = null;
    try
    {
      T instance = (T) Class.forName(outClass.getName()).getConstructor().newInstance();
      Field[] allFields = outClass.getFields();
      for (Field field : allFields)
      {
        Object value  = inMap.get(field.getName());
        if(value ==null)
          continue;
        // Matches on the simple type name: "Long" covers the boxed type and "long" the primitive.
        // For example, a Double 5.0 for a Long field goes through Type.asLong, because setting it
        // directly would throw.
        switch (field.getType().getSimpleName())
        {
          case "Date":
            if(field.getType().equals( Date.class) && ( value instanceof String) )
            {
              field.set(instance, Type.toServerDateTime(value, true));
            }
            else
            {
              field.set(instance, value);
            }
            break;
          case "integer":
          case "Integer":
            field.set(instance, Type.asInteger(value));
            break;
          case "long":
          case "Long":
            field.set(instance, Type.asLong(value));
            break;
          default:
            field.set(instance, value);
        }
      }
      result = instance;
    }
    catch (Exception e)
    {
      Log.e(TAG,"map2Class "+ outClass, e);
    }
    return result;
  }

  /**
   * Runs once on the init thread. The getters are called in this order, and the first one to throw
   * leaves its field and all later fields null.
   */
  private void initDao()
  {
    try
    {
      orderDetailDAO = offlineTicketDatabaseService.getOrderDetailDAO();
      orderDetailSeatDAO = offlineTicketDatabaseService.getOrderDetailSeatDAO();
      offlineContentDAO = offlineTicketDatabaseService.getOfflineContentDAO();
      eiDAO = offlineTicketDatabaseService.getContentEventImageDAO();
      fiDAO = offlineTicketDatabaseService.getContentFanticketImageDAO();
      updateTimestampDAO = offlineTicketDatabaseService.getUpdateTimestampDAO();
    }
    catch (Exception e)
    {
      Log.e(TAG, "get dao's", e);
    }
  }

  /**
   * Returns the lastUpdate of the DAO's last record. Callers get 0 both when there is no record
   * and when the lookup fails.
   */
  public long getLastTicketTimestamp()
  {
    long result = 0;
    try
    {
      UpdateTimestamp lastUpdateTimestampORM = updateTimestampDAO.getLastRecordSet();
      if(lastUpdateTimestampORM != null)
        result = lastUpdateTimestampORM.getLastUpdate();
    }
    catch (Exception e)
    {
      Log.e(TAG, "get timeStamp ", e);
    }
    return result;
  }

  /**
   * Reads the whole resource into memory, then sets mime type, data and url on offlineContent; it
   * returns true only after that. URLs starting with "assets:" are read from the app assets, and
   * any other URL is fetched with a blocking HTTP GET, so this cannot run on the Android main
   * thread.
   */
  public boolean downloadAndSaveFile(String url,
                                     OfflineContentBase offlineContent)
  {
    boolean result = false;
    InputStream content = null;
    ByteArrayOutputStream baos = null;

    try
    {
      String mimeType;

      if (url.startsWith("assets:"))
      {
        mimeType = MimeTypeMap.getSingleton().getFileExtensionFromUrl(url);
        // Skips the first eight characters, e.g. "assets:/img/logo.png" opens "img/logo.png".
        String fileName = url.substring(8);

        content = assetManager.open(fileName);
      }
      else
      {
        Request request = new Request.Builder().url(url).get().build();

        // Builds a client from the injected one's builder, so it shares its settings. execute
        // blocks until the response arrives.
        Response response = okHttpClient.newBuilder()
                .build()
                .newCall(request)
                .execute();

        // A non-2xx status is turned into an exception, so the catch logs it and the method
        // returns false.
        if (!response.isSuccessful())
        {
          response.close();
          throw new IOException("HTTP status " + response.code());
        }

        mimeType = response.header("content-type");
        content = response.body().byteStream();
      }

      baos = new ByteArrayOutputStream();
      // Copies the stream in 2048-byte chunks until read returns -1.
      byte[] buf = new byte[2048];

      int nofBytesRead;
      while ((nofBytesRead = content.read(buf)) != -1)
      {
        baos.write(buf, 0, nofBytesRead);
      }

      offlineContent.setMimeType(mimeType);
      offlineContent.setData(baos.toByteArray());
      offlineContent.setUrl(url);
      result = true;

    }
    catch (Exception ex)
    {
      Log.e(TAG, "Load url :" + url, ex);
    }
    finally
    {
      try
      {
        if (content != null)
        {
          content.close();
        }

        if (baos != null)
        {
          baos.close();
        }
      }
      catch (IOException e)
      {
        // A failure to close also sets the result to false, even after a full read.
        result = false;
        Log.e(TAG, "close ", e);
      }

    }
    return result;
  }

    /**
     * Builds one "order list element" subsection for each order detail the DAO returns as future.
     * Each model is the stored JSON parsed into a map, where Gson gives numbers as Double. Nothing
     * is caught, so a null orderDetailDAO or bad JSON throws to the caller.
     */
    public Section getOrderListSection()
    {
        Gson gsn = new Gson();
        List<OrderDetail> orderDetails = orderDetailDAO.getFutureOrderDetail();
        List<Section> subsections = new ArrayList<>();
        for(OrderDetail orderDetail : orderDetails)
        {
            Map<String, Object> model = gsn.fromJson(new String(orderDetail.getJson()), Map.class);
            Section subsection = new Section("order list element");
            subsection.setModel(model);
            subsections.add(subsection);
        }

        Section orderListSection = new Section("offline order list page");
        orderListSection.setSubsections(subsections);
        return orderListSection;
    }

    /**
     * Expects navigationContext, split on "_", to hold the event id and then the order id at
     * positions 1 and 2, e.g. "X_42_7" gives eventId 42 and orderId 7. Any failure is logged and
     * returns null, such as too few parts, an order not found, or no "orderDetailSeats" in the
     * JSON.
     */
    public Section getOrderDetailSection(final String navigationContext)
    {
      Gson gsn = new Gson();
      Section orderDetailPage = null;

      try
      {
        String[] args = navigationContext.split("_");
        long eventId = Long.parseLong(args[1]);
        long orderId = Long.parseLong(args[2]);

        OrderDetail orderDetail = orderDetailDAO.getOrderDetailByEventIdAndOrderId(eventId, orderId);
        Map<String, Object> model = gsn.fromJson(new String(orderDetail.getJson()), Map.class);
        List<Map<String, Object>> orderDetailSeats = (List<Map<String, Object>>) model.get("orderDetailSeats");
        Log.d(TAG,"@@ number of Seats "+ orderDetailSeats.size());

        //zero buttons grid setup
        Section ticketSliderSection = new Section("horizontal grid");
        ticketSliderSection.setStyle(styleRegistry.getStyle("OrderSliderZeroButtons"));
        List<Section> minisections = new ArrayList<>();
        int index = 0;
        // This list is empty, so every key of each seat map is copied into its slide model.
        List<String> mergeKeys = Arrays.asList();
        int size = orderDetailSeats.size();

        //one section per seat
        for (Map<String, Object> orderDetailSeat : orderDetailSeats)
        {
          index++;
          Map<String, Object> compressedModel = new HashMap<>();
          Section minisection = new Section("order detail seat");

          // Shows the one-based position over the total, e.g. the second of three seats shows
          // "2/3".
          compressedModel.put("numberIndicator", new String(index+"/"+size));

          for ( String key : orderDetailSeat.keySet() )
          {
            if( mergeKeys.contains( key ) == true )
              continue;
            compressedModel.put(key, orderDetailSeat.get(key));
          }

          minisection.setModel(compressedModel);
          minisections.add(minisection);
        }

        ticketSliderSection.setSubsections(minisections);

        // These two sections carry no model of their own; the page model set below is the whole
        // order JSON.
        Section orderDetailStateList = new Section("order detail state list");

        Section orderDetailDisclamerSection = new Section("order detail disclaimer");

        List<Section> compoundSubsections = new ArrayList<>();
        compoundSubsections.add(ticketSliderSection);
        compoundSubsections.add(orderDetailStateList);
        compoundSubsections.add(orderDetailDisclamerSection);

        orderDetailPage = new Section("order detail page");
        orderDetailPage.setSubsections(compoundSubsections);
        orderDetailPage.setModel(model);
      }
      catch(Exception e)
      {
        Log.e( TAG, "getOrderDetailSection : " + navigationContext, e);
      }
      return orderDetailPage;
    }

  /**
   * Clears the tables in this order. The first failure stops the rest and is only logged.
   */
  public void clearAllOfflineTicketTables()
  {
    try
    {
      orderDetailDAO.clearTable();
      orderDetailSeatDAO.clearTable();
      offlineContentDAO.clearTable();
      eiDAO.clearTable();
      fiDAO.clearTable();
      updateTimestampDAO.clearTable();
    } catch  (Exception e)
    {
      Log.e(TAG, "clearAllOfflineTicketTables", e);
    }
  }
}
