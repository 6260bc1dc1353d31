/*
 * Checks the viewer's record decoders and query-string builders. rec builds records in memory, and
 * each decoder's init reads one into a shared ObjectSink, returning false when the record ends
 * early. The sink also collects logon and cookie tables, whose toString forms the query string.
 * The second test builds logon and cookie entries directly, including an RSA path that uses a
 * public key; the third checks that every public UI text is filled.
 */
package com.torvevia.crystalreports.viewer.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Locale;
import javax.crypto.Cipher;
import org.junit.jupiter.api.Test;

class ViewerCoreTest {

    // Boolean -> 1 byte, Short -> 2 bytes, Integer -> compressed (or unsigned byte), String -> UTF-8
    private static TSLVRecord rec(Object... values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object v : values) {
            if (v instanceof Boolean) out.writeBoolean((Boolean) v);
            else if (v instanceof Short) out.writeShort((Short) v);
            else if (v instanceof Integer && (Integer) v < 0xFF) out.writeByte((Integer) v);
            else if (v instanceof Integer) { out.writeByte(0xFF); out.writeInt((Integer) v); }
            else { byte[] b = ((String) v).getBytes(StandardCharsets.UTF_8); out.writeShort(b.length); out.write(b); }
        }
        return new TSLVRecord(bytes.toByteArray());
    }

    @Test
    void decodesRecordsIntoTheSink() throws IOException {
        ObjectSink sink = new ObjectSink();
        // 5 fits in one byte while 70000 uses the 0xFF-prefixed form; both read back as the same
        // int.
        assertTrue(new EMPageNumber().init(rec(5), sink));
        assertEquals(5, sink.getInt());
        assertTrue(new EMPageNumber().init(rec(70000), sink));
        assertEquals(70000, sink.getInt());
        // The leading 2 is the count of path entries that follow (0 and 3), and the name string
        // comes after them.
        assertTrue(new EMGroupPath().init(rec(2, 0, 3, "Region"), sink));
        assertArrayEquals(new int[] {0, 3}, sink.getIntArray());
        assertEquals("Region", sink.getString());
        assertTrue(new EMCookieInfo().init(rec("JSESSIONID", "a b&c"), sink));
        // The value is form-encoded: the space becomes + and the ampersand becomes %26.
        assertEquals("JSESSIONID=a+b%26c", sink.getCookieInfoTable().toString());

        EMLogonInfo plain = new EMLogonInfo();
        // With an empty subreport name, the keys are built from server and database (user-srv.db,
        // password-srv.db) with empty values, and the required version stays 0.
        assertTrue(plain.init(rec(true, "srv", "db", "", 2), sink));
        assertEquals(0, sink.getRequiredVersion());
        assertTrue(plain.needsInfo());
        assertEquals(2, plain.getIndex());
        assertEquals("user-srv.db=&password-srv.db=", plain.toString());
        EMLogonInfo extra = new EMLogonInfo();
        // With the flag false, two extra strings follow the index and the required version rises
        // to 1793. The key then uses index and subreport name, with @ and the space encoded.
        assertTrue(extra.init(rec(false, "", "", "Sub A", 3, "x", "y"), sink));
        assertEquals(1793, sink.getRequiredVersion());
        assertEquals("user3%40Sub+A=&password3%40Sub+A=", extra.toString());
        assertEquals(2, sink.getLogonInfos().size());

        EMCMSLogonInfo cms = new EMCMSLogonInfo();
        assertTrue(cms.init(rec("cms1:6400", 0, 1, "alice"), sink));
        assertTrue(new EMAuthenticationType().init(rec("secEnterprise", "Enterprise"), sink));
        assertTrue(new EMAuthenticationType().init(rec("secLDAP", "LDAP"), sink));
        // The authentication-type records raise the required version to 2048, and the CMS logon
        // ends up with the LDAP type.
        assertEquals(2048, sink.getRequiredVersion());
        assertEquals("LDAP", cms.getAuthenticationType().getDescription());
        // The CMS table gives null until needsInfo(false) is called on the logon; after that,
        // name, type and user appear with an empty password.
        assertNull(sink.getCMSLogonInfoTable().toString());
        cms.needsInfo(false);
        assertEquals("apsname=cms1%3A6400&apsauthtype=secLDAP&apsuser=alice&apspassword=",
            sink.getCMSLogonInfoTable().toString());

        // records that end early
        ObjectSink fresh = new ObjectSink();
        // A record that ends early fails without touching the fresh sink, so its int stays 0 and
        // no logon is added.
        assertFalse(new EMBoolSearch().init(rec((short) 7), fresh));
        assertFalse(new EMLogonInfo().init(rec(true, "srv"), fresh));
        assertFalse(new EMExportFormatHeader().init(rec(), fresh));
        assertEquals(0, fresh.getInt());
        assertTrue(fresh.getLogonInfos().isEmpty());
        // Two shorts make a complete search record, and the second one is returned by
        // getSecondInt.
        assertTrue(new EMBoolSearch().init(rec((short) 1, (short) 4), fresh));
        assertEquals(4, fresh.getSecondInt());
    }

    @Test
    void buildsLogonAndCookieQueryStrings() throws Exception {
        CMSLogonInfoTable table = new CMSLogonInfoTable();
        String[][] params = {{"APSName", "cms1:6400"}, {"APSAuthType", "secLDAP"}, {"APSUser", "bob"},
            {"other", "z"}, {"APSPassword", "p w"}};
        // isOneOf drops the key other. The four remaining keys, given in mixed case, fill one
        // table entry that is written in lower case.
        for (String[] p : params)
            if (EMCMSLogonInfo.isOneOf(p[0]))
                table.update(p[0], p[1]);
        assertEquals(1, table.size());
        assertEquals("apsname=cms1%3A6400&apsauthtype=secLDAP&apsuser=bob&apspassword=p+w", table.toString());
        CMSLogonInfoTable noUser = new CMSLogonInfoTable();
        noUser.update("apspassword", "x");
        // Without a user, the table gives null rather than an empty string.
        assertNull(noUser.toString());

        // The key name is parsed back, so user2@Sub Report gives index 2 and the subreport name.
        EMLogonInfo sub = new EMLogonInfo("user2@Sub Report", "scott");
        assertEquals(2, sub.getIndex());
        assertEquals("Sub Report", sub.getSubreportName());
        assertEquals("user2%40Sub+Report=scott&password2%40Sub+Report=", sub.toString());
        EMLogonInfo dashed = new EMLogonInfo("user3@my-sub", "u");
        assertEquals(3, dashed.getIndex());
        assertEquals("my-sub", dashed.getSubreportName());
        // With no server, database or subreport, the keys are plain user and password.
        assertEquals("user=sa&password=", new EMLogonInfo("", "", "", "sa").toString());
        EMLogonInfo server = new EMLogonInfo("password-srv.db@sub", "pw");
        assertEquals("srv", server.getServerName());
        assertEquals("db", server.getDatabaseName());
        // A server-keyed name has no index, which is reported as -1.
        assertEquals(-1, server.getIndex());
        assertEquals("user-srv.db%40sub=&password-srv.db%40sub=pw", server.toString());
        EMLogonInfo escaped = new EMLogonInfo("my.srv", "d@b", "r", "sa");
        // A dot or @ inside a server or database name is escaped with a backslash (encoded as %5C)
        // so the key can be split again; the next case parses such a key back.
        assertEquals("user-my%5C.srv.d%5C%40b%40r=sa&password-my%5C.srv.d%5C%40b%40r=", escaped.toString());
        EMLogonInfo back = new EMLogonInfo("user-my\\.srv.d\\@b@r", "sa");
        assertEquals("my.srv", back.getServerName());
        assertEquals("d@b", back.getDatabaseName());
        assertEquals("r", back.getSubreportName());

        // with the server's key the password travels encrypted
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String query = sub.toString(new EMPublicKey(keys.getPublic()));
        // Takes the value of the first key, the user, and undoes URL encoding, then Base64, then
        // the RSA encryption with the private key.
        String user = URLDecoder.decode(query.substring(query.indexOf('=') + 1, query.indexOf('&')), StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        assertEquals("scott", new String(cipher.doFinal(Base64.getDecoder().decode(user)), StandardCharsets.UTF_8));

        CookieInfoTable cookies = new CookieInfoTable();
        assertTrue(cookies.update(new EMCookieInfo("A", "1")));
        // With false, a cookie whose name is not already in the table is not added, and the call
        // returns false.
        assertFalse(cookies.update(new EMCookieInfo("X", "2"), false));
        assertEquals("A=1", cookies.toString());
        // An empty value removes the cookie, and an empty table gives null.
        assertTrue(cookies.update(new EMCookieInfo("A", "")));
        assertNull(cookies.toString());
        assertEquals(0, cookies.size());
    }

    @Test
    void fillsUiTextsFromTheBundle() throws IllegalAccessException {
        CoreStrings strings = new CoreStrings(Locale.ENGLISH);
        Field[] fields = CoreStrings.class.getFields();
        // getFields lists only public fields, so 35 is the number of public text fields; each must
        // be non-empty for English.
        assertEquals(35, fields.length);
        for (Field field : fields)
            assertFalse(((String) field.get(strings)).isEmpty(), field.getName());
        assertEquals("True", strings.trueValue);
        assertEquals("False", strings.falseValue);
    }
}
