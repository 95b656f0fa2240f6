/*
 * Collects the logged-in member's first page of direct-hotel orders and of blurred-hotel orders
 * through OrderManager. The page size comes from the default configuration. The two lists are put
 * into a HashMap under "directOrders" and "blurredOrders" and sent as what 1. Only an IOException
 * sends what 5 instead.
 */
package com.tornetro.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.BlurredHotelNetOrder;
import com.tornetro.entity.BlurredOrders;
import com.tornetro.entity.DirectHotelNetOrder;
import com.tornetro.entity.DirectOrders;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.OrderManager;
import com.tornetro.view.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查询登录用户的直营酒店订单和模式酒店订单（第一页，每页条数为默认配置）：
 * 1 带 HashMap（"directOrders"、"blurredOrders"，列表不为 null），5 网络错误
 */
public class SearchMyOrdersListThread extends Thread {

    private Context context;
    private Handler handler;

    public SearchMyOrdersListThread(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        DidaApplication app = (DidaApplication) context.getApplicationContext();
        List<DirectOrders> directOrders = null;
        List<BlurredOrders> blurredOrders = null;
        try {
            OrderManager orderManager = (OrderManager) ManagerFactory.createManager(context.getResources().getString(R.string.OrderManager), context);
            String userId = String.valueOf(app.getUserLogin().getId());
            // The page size is the configured number converted to a string, so 10 becomes "10".
            String pageSize = String.valueOf(app.getDef().getNumber());
            // Only page "1" is requested, for both kinds of order. A null reply leaves that list
            // null until it is replaced below.
            DirectHotelNetOrder direct = orderManager.searchDirectHotelNetOrderList(userId, "1", pageSize);
            if (direct != null) {
                directOrders = direct.getListOrder();
            }
            // Runs only if the direct-order request did not throw. An exception there leaves
            // blurredOrders null as well.
            BlurredHotelNetOrder blurred = orderManager.searchBlurredHotelOrder(userId, "1", pageSize);
            if (blurred != null) {
                blurredOrders = blurred.getBlurredOrder();
            }
        } catch (IOException e) {
            // 网络错误
            e.printStackTrace();
            // IOException returns before the map is built. Any other exception still reaches the
            // what 1 message with whatever lists were loaded.
            handler.sendMessage(handler.obtainMessage(5));
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, List> myOrders = new HashMap<String, List>();
        // A null list becomes a new empty list. For example, three direct orders plus a failed
        // blurred request send one list of 3 and one of 0.
        myOrders.put("directOrders", directOrders == null ? new ArrayList<DirectOrders>() : directOrders);
        myOrders.put("blurredOrders", blurredOrders == null ? new ArrayList<BlurredOrders>() : blurredOrders);
        Message message = handler.obtainMessage(1, myOrders);
        handler.sendMessage(message);
    }
}
