package com.jalrolor.proxy.remoteagent;

import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.jalrolor.client.helper.ISecurityContext;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The transport to the report server: connect once, then send requests and get their results.
 */
public interface ICommunicationAdapter
{
    void connect(String host) throws ReportSDKException;

    void free();

    Locale getLocale();

    void setLocale(Locale locale);

    TimeZone getTimeZone();

    void setTimeZone(TimeZone timeZone);

    boolean isInSameProcess();

    boolean isOverTheWeb();

    /**
     * destination and actionId are the server's own numbers; data may be null.
     */
    ResultInfo request(int destination, int actionId, String ticket, ISecurityContext securityContext,
        IXMLSerializable data) throws ReportSDKException;
}
