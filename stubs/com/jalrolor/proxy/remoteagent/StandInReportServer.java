package com.jalrolor.proxy.remoteagent;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the report server that TCPIPCommunicationAdapter talks to, which cannot run here.
 * It listens on the loopback address, on the port it is given (0 = any free one), and takes one
 * connection at a time. A connection that closes before sending anything is the adapter's
 * reachability probe. Otherwise it reads one request frame, checks its lengths (a frame that does
 * not add up is dropped without reply) and answers from the request itself: the data object's XML
 * sent back as text/xml, or, when the request has no data, the ticket's bytes as a binary reply.
 * Start it on its own with: java -cp target/classes com.jalrolor.proxy.remoteagent.StandInReportServer [port]
 */
public class StandInReportServer implements Closeable
{
    private final ServerSocket serverSocket;

    public StandInReportServer(int port) throws IOException
    {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "stand-in report server");
        thread.setDaemon(true);
        thread.start();
    }

    public static void main(String[] args) throws Exception
    {
        StandInReportServer server = new StandInReportServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("listening on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    public int getPort()
    {
        return serverSocket.getLocalPort();
    }

    public void close() throws IOException
    {
        serverSocket.close();
    }

    /**
     * The reply body for a request: version 1, then the mime type and the payload.
     * Override to send other replies.
     */
    protected byte[] answer(int destination, int actionId, byte[] ticket, byte[] context, byte[] data)
        throws IOException
    {
        if (data.length > 0)
        {
            return reply(1, "text/xml", data);
        }
        // the adapter's own spelling of the binary mime type
        return reply(1, "application/octect-stream", ticket);
    }

    /**
     * A reply body: int version, int mime type length, the mime type in Latin-1, the payload.
     */
    public static byte[] reply(int version, String mimeType, byte[] payload)
    {
        byte[] mime = mimeType.getBytes(StandardCharsets.ISO_8859_1);
        ByteBuffer body = ByteBuffer.allocate(8 + mime.length + payload.length);
        return body.putInt(version).putInt(mime.length).put(mime).put(payload).array();
    }

    private void serve()
    {
        while (!serverSocket.isClosed())
        {
            try (Socket socket = serverSocket.accept())
            {
                handle(socket);
            }
            catch (IOException e)
            {
                // a broken connection is dropped; a closed server ends the loop
            }
        }
    }

    /**
     * Frame: int L twice, then (4, version 1), (4, destination), (4, actionId), and the ticket,
     * context and data each as int length plus bytes. L counts everything after the first int.
     */
    private void handle(Socket socket) throws IOException
    {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        int length;
        try
        {
            length = in.readInt();
        }
        catch (EOFException probe)
        {
            return;
        }
        int[] values = new int[3];
        boolean valid = in.readInt() == length;
        for (int i = 0; i < 3; i++)
        {
            valid &= in.readInt() == 4;
            values[i] = in.readInt();
        }
        if (!valid || values[0] != 1)
        {
            return;
        }
        byte[] ticket = readBlock(in, length);
        byte[] context = readBlock(in, length);
        byte[] data = readBlock(in, length);
        if (32 + ticket.length + 4 + context.length + 4 + data.length != length)
        {
            return;
        }
        byte[] body = answer(values[1], values[2], ticket, context, data);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    private static byte[] readBlock(DataInputStream in, int frameLength) throws IOException
    {
        int size = in.readInt();
        if (size < 0 || size > frameLength)
        {
            throw new IOException("bad block length " + size);
        }
        byte[] block = new byte[size];
        in.readFully(block);
        return block;
    }
}
