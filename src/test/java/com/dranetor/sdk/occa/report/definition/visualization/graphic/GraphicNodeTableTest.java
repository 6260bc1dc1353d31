/*
 * Builds a small bar chart in the com.torvevia graphic model and checks that GraphicNodeTable
 * wraps it in IGraphic and related interfaces, giving one wrapper per library object. Reads
 * through the wrappers must reflect the definition tree, with its nesting, uid paths and node
 * types. Writes must reach the library graphic's static and dynamic regions. Two wrapped graphics
 * are then compared and copied, and one dynamic region is copied onto another.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class GraphicNodeTableTest {

    /**
     * Definition: a title region with one text property, and a plot region holding series and
     * axis. Series is the only region built with true, and the wrapper later reports it as
     * DYNAMIC.
     */
    private static com.torvevia.visualization.graphic.Graphic chart(String id) {
        com.torvevia.visualization.graphic.GraphicDef def =
                new com.torvevia.visualization.graphic.GraphicDef("bar", "Bar chart", "Bars by group", false);
        com.torvevia.visualization.graphic.RegionDef title =
                def.add(new com.torvevia.visualization.graphic.RegionDef("title", "Title", "Chart title", false));
        title.add(new com.torvevia.visualization.graphic.GraphicDefNode(
                com.torvevia.visualization.graphic.NodeType.PROPERTY, "text", "Text", "Title text"));
        com.torvevia.visualization.graphic.RegionDef plot =
                def.add(new com.torvevia.visualization.graphic.RegionDef("plot", "Plot", "Plot area", false));
        plot.add(new com.torvevia.visualization.graphic.RegionDef("series", "Series", "One bar series", true));
        plot.add(new com.torvevia.visualization.graphic.RegionDef("axis", "Axis", "Value axis", false));
        return new com.torvevia.visualization.graphic.Graphic(id, "Chart", def, "Sales by region");
    }

    @Test
    void readsAndSetsThroughTheWrappers() {
        com.torvevia.visualization.graphic.Graphic lib = chart("chart1");
        com.torvevia.visualization.graphic.Graphic layer = lib.add(chart("layer1"));
        // Two series instances are added and only the first gets a colour, so index 0 reads 255
        // and index 2 is past the end.
        lib.addDynamicRegion(lib.getGraphicDef().getRegion("series")).setPropertyValue("color", 255);
        lib.addDynamicRegion(lib.getGraphicDef().getRegion("series"));
        GraphicNodeTable table = new GraphicNodeTable();
        IGraphic graphic = table.getNode(lib, IGraphic.class);
        // The table keeps one wrapper per library object, so a second request returns the same
        // instance.
        assertSame(graphic, table.getNode(lib, IGraphic.class));

        IGraphicDef def = graphic.getGraphicDef();
        assertFalse(def.isMultiLayer());
        assertSame(GraphicDefNodeType.I_GRAPHIC, def.getNodeType());
        // getRegions lists only the top-level regions, in order; series and axis sit under plot,
        // but getRegion still finds them.
        assertEquals(Arrays.asList("title", "plot"), Arrays.asList(def.getRegions().get(0).getId(), def.getRegions().get(1).getId()));
        IRegionDef series = def.getRegion("series");
        assertSame(RegionDef.RegionDefType.DYNAMIC, series.getType());
        assertSame(GraphicDefNodeType.I_REGION, series.getNodeType());
        // The uid joins the definition id with each region id down the nesting: bar, plot, series.
        assertEquals("bar/plot/series", series.getUid());
        assertSame(def, series.getRootParent());
        assertSame(GraphicDefNodeType.I_PROPERTY, def.getRegion("title").getChildren().get(0).getNodeType());

        graphic.setPropertyValue("title", "text", "Sales");
        assertEquals("Sales", graphic.getPropertyValue("title", "text"));
        assertEquals("Sales", graphic.getStaticRegion((RegionDef) def.getRegion("title")).getPropertyValue("text"));
        // The two-argument form reaches static regions only; a dynamic one like series is read by
        // index with getRegion(id, index).
        assertThrows(IllegalArgumentException.class, () -> graphic.getPropertyValue("series", "color"));
        assertEquals(2, graphic.getDynamicRegions((RegionDef) series).size());
        assertEquals(255, graphic.getRegion("series", 0).getPropertyValue("color"));
        assertNull(graphic.getRegion("series", 2));
        assertEquals(2, graphic.getRegions().size());
        assertEquals("Sales by region", graphic.getGraphicDescription().getText());

        IGraphicNode child = graphic.getChildren().get(0);
        assertSame(graphic, child.getParent());
        // A layer's uid puts the parent graphic's id before its own.
        assertEquals("chart1/layer1", child.getUid());

        // Layers compare and copy by id and static regions, down the nested ones.
        IGraphic other = new GraphicNodeTable().getNode(chart("chart1"), IGraphic.class);
        // The id is the same, but the fresh graphic has neither the title text nor the layer set
        // above.
        assertFalse(graphic.hasContent(other));
        graphic.setPropertyValue("axis", "max", 100.0);
        graphic.copyTo(other);
        assertTrue(graphic.hasContent(other));
        assertEquals(100.0, other.getPropertyValue("axis", "max"));
        // The layer's id is layer1, so it never matches chart1.
        assertFalse(graphic.hasContent(table.getNode(layer, IGraphic.class)));

        // A region copied onto another keeps none of the other's own values.
        IRegion first = graphic.getRegion("series", 0);
        IRegion second = graphic.getRegion("series", 1);
        // first holds color 255 and second holds only width 2; for hasContent to pass after
        // copyTo, second must hold color 255 and no width.
        second.setPropertyValue("width", 2);
        first.copyTo(second);
        assertTrue(first.hasContent(second));
    }
}
