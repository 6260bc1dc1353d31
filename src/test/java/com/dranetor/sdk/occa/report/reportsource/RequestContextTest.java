/*
 * Checks SortInfos and RequestContext through XML round trips, copy constructors, and deep and
 * shallow clones. Also checks SortInfos.find lookups by group number, with or without a field
 * name. The shared sortInfos fixture has a named descending sort on group 1 and an empty-named
 * sort with no direction on group 2. context() builds a request context that holds a report state
 * and a client capability bag.
 */
package com.dranetor.sdk.occa.report.reportsource;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.occa.report.data.SortDirection;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLObjectSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class RequestContextTest {

    /**
     * Fresh serializers save and load, so the load can't rely on anything kept from the save.
     */
    private static Object roundTrip(IXMLSerializable obj) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new XMLObjectSerializer().save(obj, out);
        return new XMLObjectSerializer().load(new ByteArrayInputStream(out.toByteArray()));
    }

    private static SortInfos sortInfos() {
        SortInfos infos = new SortInfos();
        SortInfo name = new SortInfo();
        name.setGroupNumber(1);
        name.setSortFieldName("{Customer.Name}");
        name.setSortDirection(SortDirection.descendingOrder);
        infos.add(name);
        SortInfo none = new SortInfo();
        none.setGroupNumber(2);
        // No direction is set here, and the round trip must keep it null.
        none.setSortFieldName("");
        infos.add(none);
        return infos;
    }

    private static RequestContext context() {
        ReportStateInfo state = new ReportStateInfo();
        state.setState("page=3");
        PropertyBag capability = new PropertyBag();
        capability.putIntValue("Count", 3);
        capability.putStringValue("Title", "x");
        RequestContext context = new RequestContext();
        context.setReportStateInfo(state);
        context.setClientCapability(capability);
        return context;
    }

    @Test
    void savesAndLoadsBack() throws Exception {
        SortInfos infos = sortInfos();
        SortInfos loaded = (SortInfos) roundTrip(infos);
        assertTrue(infos.hasContent(loaded) && loaded.hasContent(infos));
        assertNull(loaded.getSortInfo(1).getSortDirection());

        RequestContext context = context();
        RequestContext back = (RequestContext) roundTrip(context);
        assertTrue(context.hasContent(back) && back.hasContent(context));
        assertEquals("page=3", back.getReportStateInfo().getState());
    }

    @Test
    void clonesCopiesAndCompares() {
        SortInfos infos = sortInfos();
        // The copy constructor copies each element. Changing only the case of a field name makes
        // the lists differ, so hasContent compares names case-sensitively.
        SortInfos copy = new SortInfos(infos);
        assertTrue(infos.hasContent(copy));
        assertNotSame(infos.get(0), copy.get(0));
        copy.getSortInfo(0).setSortFieldName("{customer.name}");
        assertFalse(infos.hasContent(copy));

        RequestContext context = context();
        RequestContext deep = (RequestContext) context.clone(true);
        RequestContext shallow = (RequestContext) context.clone(false);
        assertTrue(context.hasContent(deep) && context.hasContent(new RequestContext(context)));
        // A deep clone copies the capability bag, while a shallow one shares the report state.
        assertNotSame(context.getClientCapability(), deep.getClientCapability());
        assertSame(context.getReportStateInfo(), shallow.getReportStateInfo());
        deep.getReportStateInfo().setState("page=4");
        // A changed state in the deep clone must count as a difference, and null never matches.
        assertFalse(context.hasContent(deep) || context.hasContent(null));
    }

    @Test
    void findsByGroupAndNameIgnoringCase() {
        SortInfos infos = sortInfos();
        // Both group and name must match, with case ignored: {customer.name} finds the group 1
        // entry at index 0 but nothing in group 2, and a null name finds nothing.
        assertEquals(0, infos.find(1, "{customer.name}"));
        assertEquals(-1, infos.find(2, "{customer.name}"));
        assertEquals(-1, infos.find(1, null));
        // The group alone gives the index of the group 2 entry, 1, or -1 for a group that isn't
        // there.
        assertEquals(1, infos.find(2));
        assertEquals(-1, infos.find(3));
    }
}
