/*
 * Runs the client side of the Netty connection as one shared handler reached through getInstance.
 * On connect it sends a type 0 request carrying the stored driver_token. Each reply is parsed into
 * a NettyBean on a new thread and dispatched by request_type to the NettyHandlerCallBack. The
 * static COMMANDSTR holds the last command sent and is also written by NettyCommandUtil; after any
 * reply whose type is neither 0 nor -1, it is resent five seconds later, which turns one command
 * into a polling loop. Unparsable or -1 replies trigger re-logins four seconds apart until a
 * counter reaches ten, after which the channel is closed.
 */
package com.telreza.qddriver.netty;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telreza.qddriver.application.QDApplication;
import com.telreza.qddriver.bean.BaseListEntity;
import com.telreza.qddriver.bean.BusInformationTab;
import com.telreza.qddriver.utils.JsonUtil;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.List;

/**
 * Sharable lets Netty accept this single instance in more than one pipeline; its fields are then
 * shared by all of those channels.
 */
@ChannelHandler.Sharable
public class NettyClientIntHandler extends ChannelInboundHandlerAdapter {

    private static NettyClientIntHandler instance = null;
    /**
     * Context of the most recent read, kept so closeNetty can close that channel; channelActive
     * does not set it, so before the first reply closeNetty does nothing.
     */
    private static ChannelHandlerContext CHANNELHANDLERCONTEXT = null;
    private Gson gson = new Gson();
    /**
     * Written by sendMsg and by NettyCommandUtil; whatever is stored here is what the read loop
     * sends next.
     */
    public static String COMMANDSTR;
    private NettyHandlerCallBack callBack;
    /**
     * Counts re-login attempts for the handler's whole lifetime and is never reset in this class,
     * so once ten have happened, every later failed reply closes the channel at once.
     */
    private Integer connectCount = 0;

    private Context context; //为了获取token

    private NettyClientIntHandler(Context context) {
        this.context = context;
    }


    /**
     * Checks again inside the class lock so two threads cannot both create the handler; it is
     * bound to QDApplication.applicationContext for token lookups.
     */
    public static NettyClientIntHandler getInstance() {
        if (instance == null) {
            synchronized (NettyClientIntHandler.class) {
                if (instance == null) {
                    instance = new NettyClientIntHandler(QDApplication.applicationContext);
                }
            }
        }
        return instance;
    }


    public NettyHandlerCallBack getCallBack() {
        return callBack;
    }

    /**
     * Only one callback is held; with null, car replies are parsed but dropped while polling still
     * goes on.
     */
    public void setCallBack(NettyHandlerCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public void channelRead(final ChannelHandlerContext ctx, final Object msg) throws Exception {

        CHANNELHANDLERCONTEXT = ctx;

        // Work moves to a new thread because it sleeps for seconds, which would stall the Netty
        // event loop; each reply starts its own thread, so fields are touched from several
        // threads.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // receiveMsg releases the buffer, so msg must not be used after this call.
                NettyBean nettyBean = receiveMsg(msg);
                if (nettyBean == null) {
                    // Example: on the third bad reply connectCount goes from 2 to 3, the thread
                    // waits 4 s and sends a fresh type 0 login; once the count is 10, the channel
                    // is closed instead.
                    if (connectCount < 10) {
                        connectCount++;
                        try {
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        String token = (String) SPUtils.get(context, "driver_token", "");

                        NettyBean requestNettyBean = new NettyBean();
                        requestNettyBean.setRequest_type(0);
                        requestNettyBean.setToken(token);
                        // sendMsg stores this login in COMMANDSTR, replacing the previous command.
                        sendMsg(ctx, gson.toJson(requestNettyBean));
                        return;
                    }
                    ctx.channel().close();
                } else if (nettyBean.getRequest_type() == 0) {
                    // loginSuccess runs before the sleep and COMMANDSTR is read after it, so a
                    // command set from the callback is the one sent 500 ms later.
                    if (COMMANDSTR != null && !"".equals(COMMANDSTR)) {
                        if (callBack != null) {
                            callBack.loginSuccess();
                        }
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        sendMsg(ctx, COMMANDSTR);
                    }

                } else if (nettyBean.getRequest_type() == -1) {
                    // A -1 reply takes the same path as an unparsable one and shares the same
                    // attempt counter.
                    if (connectCount < 10) {
                        connectCount++;
                        try {
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        String token = (String) SPUtils.get(context, "driver_token", "");

                        NettyBean requestNettyBean = new NettyBean();
                        requestNettyBean.setRequest_type(0);
                        requestNettyBean.setToken(token);
                        sendMsg(ctx, gson.toJson(requestNettyBean));
                        return;
                    }
                    ctx.channel().close();
                } else {
                    if (nettyBean.getRequest_type() == 1) {
                        if (callBack != null && nettyBean.getBusInformationTabList() != null) {
                            L.i("获取周围车辆", nettyBean.getBusInformationTabList());
                            // The list arrives as a JSON string inside the bean, so it is parsed a
                            // second time into a BaseListEntity.
                            BaseListEntity<BusInformationTab> result = JsonUtil.fromJson(nettyBean.getBusInformationTabList(), new TypeToken<BaseListEntity<BusInformationTab>>() {
                            }.getType());
                            List<BusInformationTab> carlist = result.getList();
                            callBack.backRoundCars(carlist);
                        }
                    } else if (nettyBean.getRequest_type() == 2) {
                        if (callBack != null && nettyBean.getBusInformationTab() != null) {
                            L.i("上报车辆位置", nettyBean.getBusInformationTab());
                            BusInformationTab busInformation = JsonUtil.fromJson(nettyBean.getBusInformationTab(), new TypeToken<BusInformationTab>() {
                            }.getType());
                            if (busInformation != null) {
                                callBack.upCarLocation(busInformation);
                            }

                        }
                    } else if (nettyBean.getRequest_type() == 3) {
                        if (callBack != null && nettyBean.getBusInformationTab() != null) {
                            L.i("获取车辆位置", nettyBean.getBusInformationTab());
                            BusInformationTab busInformation = JsonUtil.fromJson(nettyBean.getBusInformationTab(), new TypeToken<BusInformationTab>() {
                            }.getType());
                            if (busInformation != null) {
                                callBack.backCarLocation(busInformation);
                            }

                        }
                    }


                    //5秒后重新发送当前命令
                    try {
                        // Every reply of another type, including an unknown type or one with no
                        // callback or payload, reaches this wait and resend.
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // COMMANDSTR is read after the sleep, so a command set through
                    // NettyCommandUtil during the wait is the one that goes out.
                    sendMsg(ctx, COMMANDSTR);
                }
            }
        }).start();
    }

    /**
     * 与服务器成功建立连接时被触发
     */
    @Override
    public void channelActive(final ChannelHandlerContext ctx) throws Exception {

        //定义发送的消息,未加密的
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The first message on each new connection is this type 0 login; its reply drives
                // everything that follows in channelRead.
                String token = (String) SPUtils.get(context, "driver_token", "");

                NettyBean nettyBean = new NettyBean();
                nettyBean.setRequest_type(0);
                nettyBean.setToken(token);
                sendMsg(ctx, gson.toJson(nettyBean));
            }
        }).start();


    }

    /**
     * 发送数据
     *
     * @param ctx
     * @param msg
     */
    public void sendMsg(final ChannelHandlerContext ctx, String msg) {
        // Recording every outgoing message is what lets channelRead resend the last one.
        COMMANDSTR = msg;

        L.e("NettyClientIntHandler-sendMsg", "send:" + msg);
        //申请对应大小的缓冲区
        ByteBuf encoded = ctx.alloc().buffer(4 * msg.length());
        //写入bytes
        encoded.writeBytes(msg.getBytes());
        // write only queues the buffer and flush sends it; Netty releases the buffer once it has
        // been written.
        ctx.write(encoded);
        //刷新到服务端
        ctx.flush();

    }

    /**
     * 接受数据
     *
     * @param msg
     * @return
     */
    public NettyBean receiveMsg(Object msg) {
        // Expects the pipeline to deliver raw ByteBufs; the buffer is copied into an array and
        // released before the JSON is parsed.
        ByteBuf result = (ByteBuf) msg;
        byte[] resultByte = new byte[result.readableBytes()];
        result.readBytes(resultByte);
        result.release();
        String responseStr = new String(resultByte);
        NettyBean nettyBean = JsonUtil.fromJson(responseStr, new TypeToken<NettyBean>() {
        }.getType());
        return nettyBean;

    }

    /**
     * 关闭连接
     */
    public void closeNetty() {
        // Clearing the field makes a second call do nothing until another reply is read.
        if (CHANNELHANDLERCONTEXT != null) {
            CHANNELHANDLERCONTEXT.channel().close();
            CHANNELHANDLERCONTEXT = null;
        }
    }

    /**
     * netty回调抽象方法
     */
    public interface NettyHandlerCallBack {

        /**
         * 登陆成功
         */
        void loginSuccess();

        /**
         * 返回附近的车辆
         */
        void backRoundCars(List<BusInformationTab> carList);

        /**
         * 当前车辆推送
         *
         * @param busInformationTab
         */
        void upCarLocation(BusInformationTab busInformationTab);

        /**
         * 行程中车辆的位置信息
         *
         * @param busInformationTab
         */
        void backCarLocation(BusInformationTab busInformationTab);

    }
}
