/*
 * Drives the repository text-object services of a manager made for localhost. Objects are
 * published, replaced, placed into report sections, refreshed and disconnected, and each call
 * takes a parameters object built by a CreateParametersFor factory. Bad arguments fail while those
 * parameters are built; an object that cannot be fetched fails only when the parameters are used.
 * Both failures are ReportSDKEnterpriseException.
 */
package com.torvevia.sdk.enterpriserepositoryservice;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.occa.report.definition.ITextObject;
import com.dranetor.sdk.occa.report.definition.Section;
import com.dranetor.sdk.occa.report.definition.TextObject;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.xml.serialization.XMLObjectSerializer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class RepositoryTextObjectServicesTest {
    private final RepositoryTextObjectServices services;

    /**
     * The constructor runs for each test, so each test uses services from a new manager.
     */
    RepositoryTextObjectServicesTest() throws ReportSDKException {
        services = RepositoryServiceManager.CreateRepositoryServiceManager("localhost").getTextObjectServices();
    }

    private static TextObject text(String text) {
        TextObject object = new TextObject();
        object.setText(text);
        return object;
    }

    private TextObject publish(String name, String text) throws ReportSDKException {
        TextObject object = text(text);
        // Publishing links the passed object itself, which is why the caller gets that same object
        // back and can read its URI and version.
        services.publishObjectToRepository(services.CreateParametersForAddTextObjectToRepository(object, name, "d", "/T", "1"));
        return object;
    }

    private static String message(Executable call) {
        // Returns the message so that tests can compare its exact text.
        return assertThrows(ReportSDKEnterpriseException.class, call).getMessage();
    }

    @Test
    void managerHandsOutSixServicesOnce() throws Exception {
        RepositoryServiceManager manager = RepositoryServiceManager.CreateRepositoryServiceManager("localhost");
        // Services are created once per manager, and later calls return the same objects.
        assertSame(manager.getTextObjectServices(), manager.getTextObjectServices());
        assertSame(manager.getGeneralServices(), manager.getGeneralServices());
        assertNotNull(manager.getPictureObjectServices());
        assertNotNull(manager.getCustomFunctionServices());
        assertNotNull(manager.getLOVNetworkServices());
        assertNotNull(manager.getLOVDataSourceServices());
        for (String server : new String[] {"", "nowhere"}) {
            ReportSDKException e = assertThrows(ReportSDKEnterpriseException.class,
                () -> RepositoryServiceManager.CreateRepositoryServiceManager(server));
            // An empty server name and an unknown one fail with the same error code.
            assertEquals(-2147467259, e.errorCode());
        }
    }

    @Test
    void publishLinksEachObject() throws Exception {
        TextObject one = publish("Disclaimer", "legal");
        // The link URI uses the repo scheme and the server name, and a first publish gives version
        // 1.
        assertTrue(one.getLinkedURI().startsWith("repo://localhost/"));
        assertEquals("1", one.getVersion());
        TextObject a = text("a"), b = text("b");
        services.publishObjectsToRepository(List.of(
            services.CreateParametersForAddTextObjectToRepository(a, "A", null, "/T", "1"),
            services.CreateParametersForAddTextObjectToRepository(b, "B", null, "/T", "1")));
        // Batch publishing gives each object its own URI.
        assertNotEquals(a.getLinkedURI(), b.getLinkedURI());
        assertEquals("1", b.getVersion());
        // An empty name is refused while the parameters are built, before anything is published.
        assertEquals("Invalid Parameter", message(() -> services.CreateParametersForAddTextObjectToRepository(a, "", null, "/T", "1")));
    }

    @Test
    void replaceRaisesVersion() throws Exception {
        publish("Footer", "old");
        TextObject newer = text("new");
        // Replacing under an existing name raises the stored version to 2 and sets that version on
        // the passed object, which stays unlinked.
        services.updateObjectInRepository(services.CreateParametersForReplaceTextObjectInRepository(newer, "Footer", "/T", null));
        assertEquals("2", newer.getVersion());
        assertNull(newer.getLinkedURI());
    }

    @Test
    void placeRepositoryTextInSection() throws Exception {
        String uri = publish("Header", "hello").getLinkedURI();
        Section section = new Section();
        ITextObject placed = services.addObjectToReport(services.CreateParametersForSaveTextObjectToReport(uri, "TextObject1", section, 120, 240));
        TextObject object = (TextObject) placed;
        // The argument order is top, then left, so 120 and 240 give top 120 and left 240. The
        // link, version and text come from the repository, and the name comes from the caller.
        assertEquals(List.of(uri, "1", "hello", "TextObject1", 240, 120), List.of(object.getLinkedURI(), object.getVersion(),
            object.getText(), object.getName(), object.getLeft(), object.getTop()));
        assertTrue(section.getReportObjects().contains(placed));
        // The placed object saves and loads with its section.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new XMLObjectSerializer().save(section, out);
        // Round-trips the section through XML and checks that the loaded copy has the same
        // content.
        assertTrue(section.hasContent(new XMLObjectSerializer().load(new ByteArrayInputStream(out.toByteArray()))));

        // An unknown URI fails only when the object is fetched, not when its parameters are built.
        assertEquals("FailedRetrieveObjectFromEnterprise: repo://localhost/99 is not retrieved from CMS",
            message(() -> services.addObjectToReport(services.CreateParametersForSaveTextObjectToReport("repo://localhost/99", "X", section, 0, 0))));
        // A negative coordinate, a null section or an empty name each fail while the parameters
        // are built.
        assertEquals("Invalid Parameter", message(() -> services.CreateParametersForSaveTextObjectToReport(uri, "X", section, -1, 0)));
        assertEquals("Invalid Parameter", message(() -> services.CreateParametersForSaveTextObjectToReport(uri, "X", null, 0, 0)));
        assertEquals("Invalid Parameter", message(() -> services.CreateParametersForSaveTextObjectToReport(uri, "", section, 0, 0)));

        Section other = new Section();
        List<AddObjectToReportParameters<ITextObject>> list = List.of(
            services.CreateParametersForSaveTextObjectToReport(uri, "Y", other, 0, 0),
            services.CreateParametersForSaveTextObjectToReport("repo://localhost/99", "Z", other, 0, 0));
        // With false, one missing object fails the whole batch and nothing is placed; with true,
        // the objects that were found are placed and the missing one is skipped.
        assertEquals("FailedRetrieveObjectFromEnterprise: not all objects are retrieved", message(() -> services.addObjectsToReport(list, false)));
        assertEquals(0, other.getReportObjects().size());
        services.addObjectsToReport(list, true);
        assertEquals(1, other.getReportObjects().size());
        // Two entries with one URI: all that was asked for came back.
        services.addObjectsToReport(List.of(list.get(0), list.get(0)), false);
        // Each of the two entries places its own copy, taking the section from 1 to 3 objects.
        assertEquals(3, other.getReportObjects().size());
    }

    @Test
    void refreshAndDisconnectReachTheObject() throws Exception {
        TextObject object = publish("Notice", "v1");
        TextObject newer = text("v2");
        services.updateObjectInRepository(services.CreateParametersForReplaceTextObjectInRepository(newer, "Notice", "/T", null));
        // Refresh copies the latest stored text and version into the linked object, and disconnect
        // then removes its link.
        services.refresh(List.of((ITextObject) object));
        assertEquals("v2", object.getText());
        assertEquals("2", object.getVersion());
        services.disconnect(object);
        assertNull(object.getLinkedURI());
    }
}
