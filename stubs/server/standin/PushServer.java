/*
 * Stand-in for the push server at Cons.socketHost:Cons.socketPort (netty TCP). Each inbound frame
 * is one JSON object (JsonObjectDecoder; the app writes Gson JSON of NettyBean with no delimiter),
 * each reply one Gson JSON NettyBean. request_type 0: login by token → 0, or -1 for an unknown
 * token. request_type 2: the driver's position report → stored, and the reply (type 2) carries in
 * `busInformationTab` the JSON text of the driver's current bus-information record, so an order
 * assigned to the driver, or a passenger's cancellation, reaches the app on the next reply.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.json.JsonObjectDecoder;
import io.netty.util.concurrent.DefaultThreadFactory;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.nio.charset.StandardCharsets;

final class PushServer {
    private final State state;
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel channel;
    /** The open sessions: a reset drops them, as a restarted server would. */
    private final ChannelGroup sessions = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);

    PushServer(State state) {
        this.state = state;
    }

    void start(int port) throws InterruptedException {
        boss = new NioEventLoopGroup(1, new DefaultThreadFactory("standin-push-boss", true));
        workers = new NioEventLoopGroup(2, new DefaultThreadFactory("standin-push", true));
        channel = new ServerBootstrap()
                .group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        sessions.add(ch);
                        ch.pipeline().addLast(new JsonObjectDecoder(), new Handler());
                    }
                })
                .bind("127.0.0.1", port).sync().channel();
    }

    void closeSessions() {
        sessions.close().syncUninterruptibly();
    }

    void stop() {
        if (channel != null) {
            channel.close().syncUninterruptibly();
            channel = null;
        }
        if (boss != null) {
            boss.shutdownGracefully();
            workers.shutdownGracefully();
            boss = null;
            workers = null;
        }
    }

    private final class Handler extends SimpleChannelInboundHandler<ByteBuf> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) {
            JsonObject in;
            try {
                in = JsonParser.parseString(msg.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                send(ctx, reply(-1, "无法解析的请求"));
                return;
            }
            Integer type = intOf(in.get("request_type"));
            State.Driver d = state.driverByToken(strOf(in.get("token")));
            if (d == null) {
                send(ctx, reply(-1, "登录已失效或者已过期,请重新登录!"));
            } else if (type != null && type == 0) {
                send(ctx, reply(0, "登录成功"));
            } else if (type != null && type == 2) {
                JsonObject out = reply(2, "位置已上报");
                synchronized (state) {
                    State.Position p = new State.Position();
                    p.longitude = dblOf(in.get("longitude"));
                    p.latitude = dblOf(in.get("latitude"));
                    p.direction = dblOf(in.get("direction"));
                    p.task_now_mileage = dblOf(in.get("task_now_mileage"));
                    p.entity_name = strOf(in.get("entity_name"));
                    state.report(d, p);
                    State.Shift s = state.reportedShift(d.driver_id);
                    if (s != null) {
                        out.addProperty("busInformationTab", Http.GSON.toJson(s));
                    }
                }
                send(ctx, out);
            } else {
                send(ctx, reply(-1, "不支持的请求类型"));
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }

    private static JsonObject reply(int type, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("request_type", type);
        o.addProperty("responseMsg", msg);
        return o;
    }

    private static void send(ChannelHandlerContext ctx, JsonObject o) {
        ctx.writeAndFlush(Unpooled.copiedBuffer(Http.GSON.toJson(o), StandardCharsets.UTF_8));
    }

    private static String strOf(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Double dblOf(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? null : e.getAsDouble();
        } catch (RuntimeException x) {
            return null;
        }
    }

    private static Integer intOf(JsonElement e) {
        Double d = dblOf(e);
        return d == null ? null : d.intValue();
    }
}
