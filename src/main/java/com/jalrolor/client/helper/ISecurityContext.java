package com.jalrolor.client.helper;

/**
 * The caller's credentials sent with each request. The adapter saves it as XML, so an
 * implementation must also be an IXMLSerializable.
 */
public interface ISecurityContext
{
}
