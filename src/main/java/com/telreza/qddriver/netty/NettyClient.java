/*
 * Opens a TCP connection for push messages using Netty. connect creates a new event loop group and
 * places a JSON object decoder in front of the supplied handler. It then blocks until the
 * connection is made. shutdownGracefully closes the channel and the group and clears both fields,
 * so connect can be called again afterwards.
 */
package com.telreza.qddriver.netty;

import android.content.Context;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.json.JsonObjectDecoder;

/**
 * 推送长连接客户端。服务端每条消息是一个JSON对象，JsonObjectDecoder把收到的数据按JSON对象切开，
 * 每个对象作为一个ByteBuf交给NettyClientIntHandler。
 */
public class NettyClient {

    private Context context;
    private NettyClientIntHandler handler;
    private EventLoopGroup group;
    private Channel channel;

    public NettyClient(Context context, NettyClientIntHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 连接服务器，等到连接建立后返回；连接失败时抛出异常
     */
    public void connect(String host, int port) throws Exception {
        // A new group is created on every call, and only the latest one is kept in the field that
        // shutdownGracefully releases.
        group = new NioEventLoopGroup();
        try {
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.group(group)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) throws Exception {
                            // The decoder comes first so the handler gets exactly one complete
                            // JSON object per read.
                            ch.pipeline().addLast(new JsonObjectDecoder());
                            ch.pipeline().addLast(handler);
                        }
                    });
            // sync() blocks the calling thread until the connect completes and rethrows its
            // failure, so call this off the main thread.
            channel = bootstrap.connect(host, port).sync().channel();
        } catch (Exception e) {
            // On failure the group is shut down before rethrowing, so its threads do not keep
            // running.
            group.shutdownGracefully();
            throw e;
        }
    }

    /**
     * 关闭连接并释放线程
     */
    public void shutdownGracefully() {
        if (channel != null) {
            channel.close();
            channel = null;
        }
        if (group != null) {
            group.shutdownGracefully();
            group = null;
        }
    }
}
