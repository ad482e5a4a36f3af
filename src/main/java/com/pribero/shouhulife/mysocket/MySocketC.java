/*
 * Keeps a TCP client connection open, reconnecting on its own, and swaps Base64-encoded,
 * CRLF-delimited text frames with a server, reporting connect, disconnect and decoded messages to
 * a SocketChannelListener. initSocket must run first because it creates the cached thread pool
 * that connWeb, pullMsg and pushMsg all submit their work to. connWeb opens the socket on a pool
 * thread and then starts pullMsg, whose read loop decodes incoming data. When the stream ends or
 * fails while close is false, it tears down through disConn and calls connWeb again. The volatile
 * close flag, set by disConn and cleared by connWeb, decides whether a failure leads to another
 * attempt.
 */
package com.pribero.shouhulife.mysocket;

import com.pribero.shouhulife.util.Base64;
import com.pribero.shouhulife.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MySocketC {
    private Socket socket;
    OutputStream outputStream;
    String ip;
    int port;
    InputStream inputStream;
    String response;
    /**
     * Written by caller threads and read by pool threads to stop the retry loops, hence volatile.
     */
    private volatile boolean close= false;

    private ExecutorService mThreadPool;
    private int socketReconnectionNum = 0;
    SocketChannelListener listener;

    public MySocketC(SocketChannelListener listener){
        this.listener = listener;
    }

    public void initSocket(String ip,int port){
/*
* 创建一个可缓存的线程池
*/
        mThreadPool = Executors.newCachedThreadPool();
        this.ip = ip;
        this.port = port;
        connWeb();
    }

    private void connWeb(){
        close = false;
        mThreadPool.execute(() -> {
            try {   // 创建Socket
                LogUtil.e(String.format("socket=== 开始连接服务器 IP:%s, PORT:%s",ip,port));
                socket = new Socket(ip, port);
                socket.setKeepAlive(true);
                LogUtil.e( "socket=== 连接服务器 链接状态:" + socket.isConnected());
                if(socket.isConnected()){
                    listener.onConnect();
                    pullMsg();
                }
                LogUtil.e( "socket===" + socket.toString());
            } catch (IOException e) {
                e.printStackTrace();
                listener.onDisconnect();
                // A failed connect waits 3 seconds, then submits a fresh attempt to the pool
                // unless disConn set close during the wait.
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ignored) {
                }
                if(!close) connWeb();
            }
        });

    }

    private void pullMsg(){
        mThreadPool.execute(() -> {
            try {   // 线程：拉取消息
                inputStream = socket.getInputStream();
                byte[] buffer = new byte[1024 * 10];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    // Each read of up to 10240 bytes is decoded and trimmed on its own, then split
                    // on CRLF, so several frames arriving in one read are each Base64-decoded and
                    // delivered in order.
                    response = new String(buffer, 0, read, StandardCharsets.UTF_8).trim();
                    LogUtil.logLong("socket_pull===0 收到消息：" + response);

                    // A chunk that fails to decode is only logged, and the read loop goes on with
                    // the next chunk.
                    try {
                        if(response == null || response.length() <=0){

                        }else{
                            String[] msgarr = response.split("\r\n");
                            if(msgarr.length == 1){
                                String newmsg = new String(Base64.decode(msgarr[0]));
                                LogUtil.logLong("socket_pull===1 收到消息："+newmsg);
                                listener.onResultMsg(newmsg);
                            }else {
                                for(String msgstr : msgarr){
                                    String newmsg = new String(Base64.decode(msgstr));
                                    LogUtil.logLong("socket_pull===2 收到消息："+newmsg);
                                    listener.onResultMsg(newmsg);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // read returned -1, meaning the server closed the stream. Without close set, the
                // socket is torn down and rebuilt.
                if(!close){
                    disConn();
                    connWeb();
                }
            } catch (IOException e) { /** socket流读取错误 **/
                LogUtil.e( "socket_pull=== 接收服务器消息异常"+e.toString());
                e.printStackTrace();
                if(close) return;
                disConn();
                connWeb();
                // The counter is only logged and wraps: it logs 1, 2 and 3, then resets to 0.
                socketReconnectionNum++;
                LogUtil.e("socket_pull===  " + socketReconnectionNum);
                if(socketReconnectionNum > 2){
                    socketReconnectionNum = 0;
                }
            }
        });
    }

    public void pushMsg(String content){
        try {
            LogUtil.e("socket_push=== 发送消息："+content);
            // If encoding throws, the raw content is framed and sent unchanged.
            content = Base64.encode(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each outgoing frame is "0 ", the Base64 payload and CRLF; for example "hi" becomes "0
        // aGk=\r\n".
        final String msg_txt = "0 "+ content+ "\r\n";
        // 线程：发消息
        mThreadPool.execute(() -> {
            try {   // 写入数据
                if(socket == null)return;
                // The stream is fetched lazily and cached. disConn nulls it so the first write
                // after a reconnect takes the new socket's stream.
                if(outputStream == null){
                    outputStream = socket.getOutputStream();
                }
                outputStream.write((msg_txt).getBytes(StandardCharsets.UTF_8));
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.e( "socket_push=== 发消息异常" + e.toString());
                disConn();
                connWeb();
            }
        });
    }

    public void disConn(){
        try {
            // Setting close before closing the socket makes the read loop's resulting exception
            // return without reconnecting. Paths that do reconnect call connWeb afterwards, which
            // clears the flag.
            close = true;
            if(outputStream != null)
                outputStream.close();
            outputStream = null;
            if(socket == null) return;
            socket.close();
            System.out.println(socket.isConnected());
            LogUtil.e( "socket=== 断开连接socket状态："+socket.isConnected());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
