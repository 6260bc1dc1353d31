/*
 * Runs TCPIPCommunicationAdapter against a local report server subclass, reached on the port it
 * reports, to check several things: connecting, request framing, reply decoding, error codes, and
 * saving and loading the host and port. The subclass logs each destination and action id in seen.
 * It answers actions 2 and 3 with replies the adapter must reject and leaves every other action to
 * the base answer. Each test gets a new server, started before the test and closed after it.
 * Errors are compared by the code carried on the thrown ReportSDKException.
 */
package com.jalrolor.proxy.remoteagent;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.occa.report.lib.ByteArray;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.xml.serialization.XMLObjectSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TCPIPCommunicationAdapterTest {
    /**
     * Error codes the adapter throws: FAILED for replies it rejects, SERVER_FAILED when there is
     * no usable connection.
     */
    private static final int FAILED = -2147467259;
    private static final int SERVER_FAILED = -2147217387;

    /**
     * destination/actionId pairs in arrival order, each followed by a space.
     */
    private final StringBuilder seen = new StringBuilder();
    private StandInReportServer server;
    private TCPIPCommunicationAdapter adapter = new TCPIPCommunicationAdapter();

    @BeforeEach
    void start() throws IOException {
        // action 2 gets a version 2 reply, action 3 an unknown mime type
        server = new StandInReportServer(0) {
            @Override
            protected byte[] answer(int destination, int actionId, byte[] ticket, byte[] context, byte[] data)
                    throws IOException {
                seen.append(destination).append('/').append(actionId).append(' ');
                if (actionId == 2 || actionId == 3) {
                    return reply(actionId == 2 ? 2 : 1, actionId == 2 ? "text/xml" : "text/plain", ticket);
                }
                return super.answer(destination, actionId, ticket, context, data);
            }
        };
    }

    @AfterEach
    void stop() throws IOException {
        server.close();
    }

    /**
     * Requires call to throw ReportSDKException and returns its error code.
     */
    private static int code(ThrowingCall call) {
        return assertThrows(ReportSDKException.class, call::run).errorCode();
    }

    interface ThrowingCall {
        void run() throws Exception;
    }

    @Test
    void connectChecksTheServerName() throws Exception {
        adapter.connect("127.0.0.1:" + server.getPort());
        long start = System.currentTimeMillis();
        // Port 70000 is above 65535 and abc isn't a number, so both fail with SERVER_FAILED; the
        // time bound shows that neither waits on the network.
        assertEquals(SERVER_FAILED, code(() -> adapter.connect("localhost:70000")));
        assertEquals(SERVER_FAILED, code(() -> adapter.connect("localhost:abc")));
        assertTrue(System.currentTimeMillis() - start < 1000);
    }

    @Test
    void requestSendsTheFrameAndDecodesTheReply() throws Exception {
        assertEquals(SERVER_FAILED, code(() -> adapter.request(0, 0, null, null, null)));
        adapter.connect("127.0.0.1:" + server.getPort());

        // Without data, the reply is a ByteArray holding the ticket's bytes.
        ResultInfo binary = adapter.request(7, 42, "tkt", null, null);
        assertEquals(0, binary.getResultCode());
        assertArrayEquals("tkt".getBytes(), ((ByteArray) binary.getResultObj()).getBytes());

        ByteArray bytes = new ByteArray(new byte[] {4, 5});
        // A ByteArray sent as data comes back as a new ByteArray with the same bytes.
        ResultInfo echoed = adapter.request(1, 1, "", null, bytes);
        assertEquals(0, echoed.getResultCode());
        assertNotSame(bytes, echoed.getResultObj());
        assertArrayEquals(bytes.getBytes(), ((ByteArray) echoed.getResultObj()).getBytes());

        ResultInfo info = new ResultInfo();
        info.setResultCode(5);
        info.setResultObj(bytes);
        // A ResultInfo sent as data comes back as a new ResultInfo with the same code and bytes.
        ResultInfo returned = adapter.request(1, 1, "", null, info);
        assertNotSame(info, returned);
        assertEquals(5, returned.getResultCode());
        assertArrayEquals(bytes.getBytes(), ((ByteArray) returned.getResultObj()).getBytes());

        assertEquals(FAILED, code(() -> adapter.request(1, 2, "v2", null, null)));
        assertEquals(FAILED, code(() -> adapter.request(1, 3, "plain", null, null)));
        assertEquals(FAILED, code(() -> adapter.request(1, 1, "x", null, null)));
        // The three rejected requests still reached the server, so the failures come from their
        // replies; the request made before connect is absent.
        assertEquals("7/42 1/1 1/1 1/2 1/3 1/1 ", seen.toString());

        // After free, requests fail just as they did before connect.
        adapter.free();
        assertEquals(SERVER_FAILED, code(() -> adapter.request(1, 1, "tkt", null, null)));
    }

    @Test
    void savesAndRestoresHostAndPort() throws Exception {
        adapter.connect("127.0.0.1:" + server.getPort());
        XMLObjectSerializer serializer = new XMLObjectSerializer();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.save(adapter, out);
        String xml = out.toString(StandardCharsets.UTF_8);
        // Host and Port are written as child elements holding the connected values.
        assertTrue(xml.contains("><Host>127.0.0.1</Host><Port>" + server.getPort() + "</Port></"), xml);

        serializer.reset();
        TCPIPCommunicationAdapter restored = (TCPIPCommunicationAdapter) serializer
                .load(new ByteArrayInputStream(out.toByteArray()));
        out.reset();
        serializer.save(restored, out);
        // Saving the loaded adapter gives the same XML, so load restored both host and port.
        assertEquals(xml, out.toString(StandardCharsets.UTF_8));
    }
}
