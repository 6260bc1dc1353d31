package com.jalrolor.proxy.remoteagent;

import com.jalrolor.client.helper.ISecurityContext;
import com.jalrolor.client.helper.SDKResourceManager;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.ByteArray;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKServerException;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.SaveOption;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLObjectSerializer;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import org.xml.sax.Attributes;

/**
 * Talks to the report server over plain TCP, opening a new socket for every request. Only host and
 * port are saved to XML. The address and serializer come from connect, so a restored or freed
 * adapter must connect again before request.
 */
public class TCPIPCommunicationAdapter implements ICommunicationAdapter, IXMLSerializable
{

    private Locale locale = java.util.Locale.getDefault();
    private TimeZone timeZone = null;
    private String host = null;
    private int port = -1;
    private static final int maxConnectAttempts = 20;
    private static final int connectRetryDelayMillis = 1000;
    private static final String elementName = "CrystalReports.TCPIPCommAdapter";
    private static final String hostElement = "Host";
    private static final String portElement = "Port";
    private InetAddress address = null;
    private XMLObjectSerializer serializer = null;

    public TCPIPCommunicationAdapter()
    {
    }

    /**
     * Accepts "host" or "host:port". A colon at index 0 does not count as a separator, so the
     * whole string becomes the host name and the default port is used.
     */
    public void connect(String host) throws ReportSDKException
    {
        if (host == null)
        {
            throw new NullPointerException();
        }

        // Stays -1 unless a valid port is found. The check below relies on this to reject bad
        // input.
        int port = -1;

        int ind = host.indexOf(":");
        if (ind > 0)
        {
            // host name with port number
            this.host = host.substring(0, ind);
            String sport = host.substring(ind + 1);

            try
            {
                port = Integer.parseInt(sport);

                // Only ports 1 through 65534 are accepted. Anything else, or text that is not a
                // number, leaves port at -1 and reaches the error below.
                if (port > 0 && port < 65535)
                {
                    // valid port
                    this.port = port;
                }
                else
                {
                    // invalid port
                    port = -1;
                }
            } catch (NumberFormatException nfe)
            {
                // can't convert to an integer: same as invalid port number
            }
        } else
        {
            // host name only
            this.host = host;
            // Reads the default port from resources and caches it in this.port.
            port = resolvePort();
        }

        if (port == -1)
        {
            // invalid port number
            ReportSDKServerException.throwReportSDKServerException(
                -2147217387,
                SDKResourceManager.getString("Error_InvalidServerName", locale));
        }

        try
        {
            // Only the part before the first dot is compared. This lets a fully qualified local
            // name match a short host name.
            String localHost = InetAddress.getLocalHost().getHostName();

            // get rid of the domain part
            ind = localHost.indexOf(".");
            if (ind > 0)
            {
                localHost = localHost.substring(0, ind);
            }

            // this could be the same machine
            if (this.host.equalsIgnoreCase("localhost") || localHost.equalsIgnoreCase(this.host))
            {
                // Both "localhost" and this machine's short name resolve to the local host
                // address.
                address = InetAddress.getLocalHost();
            } else
            {
                address = InetAddress.getByName(this.host);
            }

            // create the serializer
            this.serializer = new XMLObjectSerializer();
            // skip null objects and identical objects when saving
            SaveOption saveOption = this.serializer.getSaveOption();
            // The serializer is created here and nowhere else. request needs it whenever it sends
            // a security context or data, or loads an XML reply.
            saveOption.setExcludeNullObjects(true);
            saveOption.setSkipWritingIdenticalObject(true);

            try
            {
                // This is only a reachability test. With 20 attempts and 1000 ms between them, an
                // unreachable server costs at least 19 s of waiting before the IOException is
                // reported.
                Socket socket = connectWithRetry(this.address, port);
                if (socket == null)
                {
                    // report that the connection is not established
                    Object[] params = { this.host };
                    String msg = SDKResourceManager.getStringWithParams("Error_ConnectServerFailed", locale, params);
                    ReportSDKServerException.throwReportSDKServerException(-2147217387, msg);
                }
                // the connection was only a test
                socket.close();
            } catch (IOException ioe)
            {
                // report that the connection is not established
                Object[] params = { this.host };
                String msg = SDKResourceManager.getStringWithParams("Error_ConnectServerFailed", locale, params);

                // append the error message from the IO exception unless it's null or empty
                String ioeMsg = ioe.getMessage();
                if (ioeMsg != null && ioeMsg.length() > 0)
                {
                    msg += " --- " + ioeMsg;
                }

                // Error text is the resource message, then " --- ", then the IOException message
                // when it has one.
                ReportSDKServerException.throwReportSDKServerException(-2147217387, msg, ioe);
            }
        } catch (UnknownHostException uhe)
        {
            // report that the connection is not established
            Object[] params = { this.host };
            String msg = SDKResourceManager.getStringWithParams("Error_ConnectServerFailed", locale, params);
            ReportSDKServerException.throwReportSDKServerException(-2147217387, msg, uhe);
        }
    }

    /**
     * Attempts to open a socket, retrying after a delay on failure.
     * 
     * @param address The address of the server
     * @param port The port number of the server
     * @return the socket
     * @throws IOException if the last attempt fails to open the socket
     */
    private Socket connectWithRetry(InetAddress address, int port) throws IOException
    {
        // On success the socket is returned open and the caller must close it. The last failure is
        // rethrown instead of being turned into a null result.
        Socket socket = null;

        // try to connect maxConnectAttempts times
        for (int i = 0; i < maxConnectAttempts; ++i)
        {
            try
            {
                socket = new Socket(address, port);
                // successfully connected
                break;
            }
            catch (IOException e)
            {
                if (i == maxConnectAttempts - 1)
                {
                    // maximum number of attempts reached, throw the exception
                    throw e;
                }
                // we have some more tries left, wait a little before trying again
                try
                {
                    Thread.sleep(connectRetryDelayMillis);
                }
                catch (InterruptedException ex)
                {
                    // keep the interrupt and stop retrying
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
        return socket;
    }

    /**
     * timeZone and port are kept. Everything request depends on is cleared.
     */
    public void free()
    {
        locale = null;
        host = null;
        address = null;
        serializer = null;
    }

    public java.util.Locale getLocale()
    {
        return locale;
    }

    public TimeZone getTimeZone()
    {
        return timeZone;
    }

    /**
     * Returns the cached port when one is set. Otherwise it parses the resource string, and a
     * non-numeric value throws NumberFormatException to the caller. No range check is applied
     * here.
     */
    private int resolvePort()
    {
        // if port is not known yet
        if (port == -1)
        {
            // read the string first
            String sPort = SDKResourceManager.getString("str_TCPIPPortNumber", this.locale);

            // convert it to an int
            port = Integer.parseInt(sPort);
        }
        return port;
    }

    /**
     * Reply layout: int version (must be 1), int mime type length, mime type bytes, then the
     * payload, which takes up the rest of the data.
     */
    private IXMLSerializable decodeResult(byte[] data) throws ReportSDKException
    {
        IXMLSerializable result = null;

        try
        {
            // read the result from the received data
            ByteArrayInputStream byteArrayIn = new ByteArrayInputStream(data);
            DataInputStream in = new DataInputStream(byteArrayIn);

            // read version
            int version = in.readInt();
            if (version == 1)
            {
                // read the mimetype length
                int mimetypeLen = in.readInt();
                // For a stream backed by a byte array, available() is exactly the number of unread
                // bytes. A length outside 0..remaining is therefore rejected before any
                // allocation.
                if (mimetypeLen < 0 || mimetypeLen > in.available())
                {
                    // the mime type does not fit in the received data
                    ReportSDKServerException.throwReportSDKServerException(
                        -2147467259,
                        SDKResourceManager.getString("Error_InvalidMimeType", locale));
                }

                // read the mime type
                byte[] mimetype = new byte[mimetypeLen];
                // DataInputStream does no buffering of its own. After this read, byteArrayIn sits
                // right at the first payload byte, which both branches below rely on.
                in.read(mimetype);

                // construct the mime type string
                StringBuilder strMimeType = new StringBuilder();
                for (int i = 0; i < mimetypeLen; i++)
                {
                    // Each byte maps to one char from 0 to 255, so the mime type is read as
                    // Latin-1 text.
                    int charCode = 0x00FF & mimetype[i];
                    strMimeType.append((char) charCode);
                }

                // process the data according to its type
                if (strMimeType.toString().equals("text/xml"))
                {
                    // the data is in text/xml format
                    // load the original object from input stream
                    this.serializer.reset();
                    // The XML payload is loaded straight from the shared position in byteArrayIn.
                    result = (IXMLSerializable)this.serializer.load(byteArrayIn);
                }
                else if (strMimeType.toString().equals("application/octect-stream"))
                {
                    // the data is in binary format

                    if (byteArrayIn.available() <= 1)
                    {
                        // treat this as a failed request with unknown reason
                        ReportSDKServerException.throwReportSDKServerException(
                            -2147467259,
                            SDKResourceManager.getString("Error_Failed", this.locale));
                    }

                    // read the data into a byte array
                    byte[] rawData = new byte[byteArrayIn.available()];
                    // A binary payload must have at least 2 bytes. It is returned as a ByteArray
                    // and never parsed.
                    byteArrayIn.read(rawData);

                    // wrap up the byte array
                    result = new ByteArray(rawData);
                }
                else
                {
                    // the mime type is not supported
                    ReportSDKServerException.throwReportSDKServerException(
                        -2147467259,
                        SDKResourceManager.getString("Error_InvalidMimeType", locale));
                }
            }
            else
            {
                // the communication adapter version is not supported
                ReportSDKServerException.throwReportSDKServerException(
                    -2147467259,
                    SDKResourceManager.getString("Error_InvalidCommunicationAdapterVersion", locale));
            }
        } catch (Exception e)
        {
            // ReportSDKExceptions pass through unchanged. Anything else is wrapped with code
            // -2147467259 and the connect-failed message.
            if (e instanceof ReportSDKException)
            { // already reported properly
                throw (ReportSDKException)e;
            }
            // report that something failed
            String msg = SDKResourceManager.getStringWithParams("Error_ConnectServerFailed", locale, new Object[] { this.host });

            // append the error message from the exception unless it's null or empty
            String eMsg = e.getMessage();
            if (eMsg != null && eMsg.length() > 0)
            {
                msg += " --- " + eMsg;
            }
            ReportSDKServerException.throwReportSDKServerException(
                -2147467259,
                msg,
                e);
        }

        return result;
    }

    public boolean isInSameProcess()
    {
        return false;
    }

    public boolean isOverTheWeb()
    {
        return false;
    }

    /**
     * synchronized because every request resets and reuses the single shared serializer.
     */
    public synchronized ResultInfo request(
        int destination,
        int actionId,
        String ticket,
        ISecurityContext securityContext,
        IXMLSerializable data) throws ReportSDKException
    {

        Object result = null;
        Socket socket = null;
        DataOutputStream out = null;
        DataInputStream in = null;
        Exception re = null;

        try
        {
            // open the socket
            socket = connectWithRetry(address, resolvePort());
            if (socket == null)
            {
                // not connected
                Object[] params = { address };
                String msg = SDKResourceManager.getStringWithParams("Error_ConnectServerFailed", locale, params);
                ReportSDKServerException.throwReportSDKServerException(-2147217387, msg);
            }

            // open the communication channel
            out = new DataOutputStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());

            // get the bytes for the ticket
            if (ticket == null)
                ticket = "";
            // The ticket is encoded with the platform default charset.
            byte[] byteTicket = ticket.getBytes();

            // serialize the security context into a byte array
            byte[] bytesContext = null;
            int i_securityContextLength = 0;

            if (securityContext != null)
            {
                ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
                // The serializer is reset before each save and load, so every message is
                // serialized independently.
                this.serializer.reset();
                // securityContext must also implement IXMLSerializable. Otherwise the
                // ClassCastException is reported as a connect failure.
                this.serializer.save((IXMLSerializable)securityContext, byteArrayOut);
                bytesContext = byteArrayOut.toByteArray();
                i_securityContextLength = bytesContext.length;
            }

            // serialize the data into a byte array
            byte[] bytesData = null;
            int i_dataLength = 0;

            if (data != null)
            {
                ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
                this.serializer.reset();
                this.serializer.save(data, byteArrayOut);
                bytesData = byteArrayOut.toByteArray();
                i_dataLength = bytesData.length;
            }

            // send the request
            // Calculate the size of the entire block of data that's being sent.
            int i_messageLength =
                32
                    + byteTicket.length
                    + 4
                    + i_securityContextLength
                    + 4
                    + i_dataLength;

            // The length is written twice. Its value counts every byte after the first int: the
            // second length (4), version/destination/action as three size+value pairs (24), and
            // the ticket length (4) make up the 32. Example: empty ticket, no context, no data
            // gives 32+0+4+0+4 = 40, so 44 bytes go on the wire.
            out.writeInt(i_messageLength);

            out.writeInt(i_messageLength);

            out.writeInt(4); // "4" is for the size of the int
            out.writeInt(1); // set the version to 1 (the only one we support right now)

            out.writeInt(4);
            out.writeInt(destination);

            out.writeInt(4); // 4 is the size of an int
            out.writeInt(actionId);

            // The ticket, context and data each follow their own int length. A length of 0 means
            // no bytes follow.
            out.writeInt(byteTicket.length);
            out.write(byteTicket);

            out.writeInt(i_securityContextLength);
            if (i_securityContextLength > 0)
                out.write(bytesContext);

            out.writeInt(i_dataLength);
            if (i_dataLength > 0)
                out.write(bytesData);

            out.flush();

            // read the result
            int dataLength = 0;
            byte[] resultBytes = null;

            // read the result bytes
            dataLength = in.readInt();
            // A reply length of 1 or less skips decoding. That leaves result null, which becomes a
            // failure ResultInfo below.
            if (dataLength > 1)
            {
                // A single socket read may return only part of the reply, so readBytes loops until
                // every byte has arrived.
                resultBytes = readBytes(in, dataLength);
                // decode the result and obtain the result info object
                result = decodeResult(resultBytes);
            }
        } catch (ReportSDKException e)
        {
            re = e;
        } catch (Exception e)
        {
            // Exceptions are held until finally has closed the socket, then reported below.
            re = e;
        } catch (Throwable th)
        {
            // in case of out of memory error
            String msg;
            int hr;
            // OutOfMemoryError gets its own code. Other errors get a generic one. Both are
            // ReportSDKExceptions, so they are rethrown unwrapped below.
            if (th instanceof OutOfMemoryError)
            {
                msg = SDKResourceManager.getString("Error_OutOfMemoryError", locale);
                hr = -2147215361;
            } else
            {
                msg = SDKResourceManager.getString("Error_UnknownError", locale);
                hr = -2147215362;
            }

            // append the error message from the error if any
            String eMsg = th.getMessage();
            if (eMsg != null && eMsg.length() > 0)
            {
                msg += " --- " + eMsg;
            }

            re = new ReportSDKException(hr, msg);
        } finally
        {
            // Errors from closing are ignored so they cannot replace the original failure.
            try
            {
                // close the in/out streams and socket
                if (in != null)
                {
                    in.close();
                    in = null;
                }

                if (out != null)
                {
                    out.close();
                    out = null;
                }

                if (socket != null)
                {
                    socket.close();
                    socket = null;
                }
            } catch (IOException ioe)
            {
            }
        }

        if (re != null)
        {
            if (re instanceof ReportSDKException)
            { // already reported properly
                throw (ReportSDKException)re;
            }
            // report that something failed
            String msg = SDKResourceManager.getStringWithParams("Error_ConnectServerFailed", locale, new Object[] { this.host });

            // append the error message from the exception unless it's null or empty
            String eMsg = re.getMessage();
            if (eMsg != null && eMsg.length() > 0)
            {
                msg += " --- " + eMsg;
            }
            ReportSDKServerException.throwReportSDKServerException(
                -2147217387,
                msg,
                re);

        }

        // No decoded result means failure code -2147467259. A decoded object that is not a
        // ResultInfo is wrapped with code 0. A ResultInfo is returned as is.
        if (result == null)
        {
            result = new ResultInfo();
            ((ResultInfo)result).setResultCode(-2147467259);
        } else if (!(result instanceof ResultInfo))
        {
            ResultInfo resultObj = new ResultInfo();
            resultObj.setResultObj((IXMLSerializable)result);
            resultObj.setResultCode(0);
            result = resultObj;
        }

        return (ResultInfo)result;
    }

    /**
     * Reads exactly length bytes in chunks of up to 8192. The buffer grows only as data actually
     * arrives. A length of 0 or less returns an empty array. End of stream before length bytes
     * throws EOFException.
     */
    private static byte[] readBytes(DataInputStream in, int length) throws IOException
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0)
        {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0)
            {
                throw new EOFException();
            }
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        return buffer.toByteArray();
    }

    public void setLocale(java.util.Locale locale)
    {
        this.locale = locale;
    }

    /**
     * The time zone reaches the serializer only if connect has already run. connect builds a new
     * serializer without it, so call this after each connect.
     */
    public void setTimeZone(java.util.TimeZone timeZone)
    {
        this.timeZone = timeZone;

        // also set the serializer timezone
        if (this.serializer != null)
        {
            this.serializer.getSaveOption().setTimeZone(this.timeZone);
        }
    }

    // IXMLSerializable members //

    public Object createMember(
        String elementName,
        Attributes atts,
        XMLSerializationContext context,
        Map pathRefs,
        boolean[] ref)
    {
        return ClassFactory.createObject(atts, context, ref);
    }

    public void endElement(String elementName, Map pathRef)
    {}

    /**
     * Only host and port are restored. A restored port other than -1 is used by resolvePort as is.
     */
    public void readElement(String elementName, String elementValue, Attributes attributes, Map pathRef)
    {
        if (elementName.equals(hostElement))
        {
            this.host = elementValue;
        } else if (elementName.equals(portElement))
        {
            this.port = XMLConverter.getInt(elementValue);
        }
    }

    public void startElement(String elementName, Map pathRef, Attributes attributes)
    {}

    /**
     * Writes the fixed element name with header attributes. The other overload uses the caller's
     * element name.
     */
    public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
    {
        String xmlElement = XMLConverter.getXMLFromClassName(getClass().getName());

        Properties attrs = XMLSerializationHelper.getHeaderAttributes(xmlElement);

        writer.writeStartElement(elementName, attrs);

        saveContents(writer, context);

        writer.writeEndElement(elementName);
    }

    public void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException
    {
        writer.writeStartObjectElement(elementName, "2", this, context);
        saveContents(writer, context);
        writer.writeEndElement(elementName);
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
    {
        writer.writeTextElement(hostElement, host, null);
        writer.writeIntElement(portElement, port, null);
    }
}
