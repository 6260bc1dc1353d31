/*
 * Checks that a PropertyBag survives an XML round trip. With skip identical objects on, a repeated
 * equal bag is written in a reference form. Also checks deep versus shallow cloning and content
 * comparison for PropertyBag, ControllableMap and a ControllableList subclass. Copying onto an
 * existing list must match elements by unique id, reuse the target's objects and drop elements
 * that have no match.
 */
package com.dranetor.sdk.occa.report.lib;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.xml.serialization.XMLObjectSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;

import org.junit.jupiter.api.Test;

class PropertyBagTest {

    /**
     * One serializer saves and loads, with reset called in between; the written XML goes into xml
     * so that failing asserts can show it.
     */
    private static Object roundTrip(XMLObjectSerializer serializer, Object obj, StringBuilder xml) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.save((com.dranetor.xml.serialization.IXMLSerializable) obj, out);
        serializer.reset();
        xml.append(out.toString("UTF-8"));
        return serializer.load(new ByteArrayInputStream(out.toByteArray()));
    }

    @Test
    void savesAndLoadsBack() throws Exception {
        PropertyBag bag = new PropertyBag();
        // Markup characters and double quotes, which the saved form must escape and load back.
        bag.putStringValue("Title", "a<b \"c\"");
        bag.putIntValue("Count", 3);
        bag.putBooleanValue("On", true);
        bag.put("When", new Date(1614949445123L));
        XMLObjectSerializer serializer = new XMLObjectSerializer();
        StringBuilder xml = new StringBuilder();
        PropertyBag loaded = (PropertyBag) roundTrip(serializer, bag, xml);
        // Content is compared both ways, so an entry missing from either side fails.
        assertTrue(bag.hasContent(loaded) && loaded.hasContent(bag), xml.toString());
        assertTrue(xml.toString().startsWith("<PropertyBag "));

        // With skip identical objects, an equal second bag is written as a reference to the first.
        serializer.getSaveOption().setSkipWritingIdenticalObject(true);
        Box box = new Box();
        box.bag = bag;
        // A copy built from bag, with equal content but a separate object, so only the skip option
        // turns it into a reference.
        box.other = new PropertyBag(bag);
        xml.setLength(0);
        Box back = (Box) roundTrip(serializer, box, xml);
        assertTrue(xml.toString().contains("<Other xsi:type=\"com.dranetor.sdk.occa.report.lib.PropertyBag\""), xml.toString());
        assertTrue(xml.toString().contains("content-id=\"1\"/>"), xml.toString());
        assertTrue(back.other.hasContent(bag) && back.bag.hasContent(bag));
        // The reference loads as its own object, not a shared one.
        assertNotSame(back.bag, back.other);
    }

    @Test
    void clonesCopiesAndCompares() {
        PropertyBag inner = new PropertyBag();
        inner.putStringValue("s", "x");
        PropertyBag bag = new PropertyBag();
        bag.putIntValue("n", 1);
        bag.put("inner", inner);
        PropertyBag deep = (PropertyBag) bag.clone(true);
        PropertyBag shallow = (PropertyBag) bag.clone(false);
        assertTrue(bag.hasContent(deep) && bag.hasContent(new PropertyBag(bag)));
        assertNotSame(inner, deep.get("inner"));
        assertSame(inner, shallow.get("inner"));
        // The deep clone kept "x" and now differs, while the shallow clone shares inner and still
        // matches.
        inner.putStringValue("s", "y");
        assertFalse(bag.hasContent(deep));
        assertTrue(bag.hasContent(shallow));
        assertFalse(bag.hasContent(null));

        ControllableMap<String, Object> map = new ControllableMap<String, Object>();
        map.put("k", inner);
        ControllableMap<?, ?> mapCopy = (ControllableMap<?, ?>) map.clone(true);
        assertTrue(map.hasContent(mapCopy));
        // A deep map clone also copies the bag stored as a value.
        assertNotSame(inner, mapCopy.get("k"));

        // A deep list copy reuses the target's element with the same unique id and fills it.
        Box.Items items = new Box.Items();
        PropertyBag element = new PropertyBag();
        element.put("id", "k");
        element.putIntValue("n", 5);
        items.add(element);
        Box.Items clone = (Box.Items) items.clone(true);
        assertTrue(items.hasContent(clone));
        assertNotSame(element, clone.get(0));
        Box.Items target = new Box.Items();
        PropertyBag kept = new PropertyBag();
        kept.put("id", "k");
        target.add(kept);
        target.add(new PropertyBag());
        // items holds one element with id "k"; target holds kept, also "k", plus one element
        // without an id. The deep copy refills kept with n=5 and drops the unmatched element.
        items.copyTo(target, true);
        assertEquals(1, target.size());
        assertSame(kept, target.get(0));
        assertEquals(5, kept.getIntValue("n"));
    }
}
