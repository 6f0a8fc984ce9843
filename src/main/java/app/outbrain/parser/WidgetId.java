/*
 * Identifies a widget by page URL, widget id and widget index, and is serializable so it can
 * travel with requests and responses. The no-argument and two-argument constructors both chain
 * down to the three-argument one, which is where url, widgetIndex and widgetId get their initial
 * values; setters can replace those three later.
 */
package app.outbrain.parser;

import java.io.Serializable;

/**
 *  Represents a widget.
 */
public class WidgetId implements Serializable
{
    private String sourceName;
    private int pageIndex = 0; // initial page
    private int pageSize = 0; // initial size
    private String type;
    private int widgetIndex;
    private String widgetId;
    private String url;
    private String name;
    private String label;
    private boolean sponsored;

    public WidgetId()
    {
        // Chains through the two-argument constructor, so url and widgetId start null and
        // widgetIndex starts 0.
        this(null, null);
    }

    public WidgetId(String url, String widgetId)
    {
        // Defaults widgetIndex to 0, so WidgetId(u, w) holds the same values as WidgetId(u, 0, w).
        this(url, 0, widgetId);
    }

    public WidgetId(String url, int widgetIndex, String widgetId)
    {
        this.url = url;
        this.widgetIndex = widgetIndex;
        this.widgetId = widgetId;
    }

    public int getPageIndex()
    {
        return this.pageIndex;
    }

    public int getPageSize()
    {
        return this.pageSize;
    }

    public String getWidgetId()
    {
        return this.widgetId;
    }

    public void setWidgetId(String widgetId)
    {
        this.widgetId = widgetId;
    }

    public String getUrl()
    {
        return this.url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public int getWidgetIndex()
    {
        return this.widgetIndex;
    }

    public void setWidgetIndex(int widgetIndex)
    {
        this.widgetIndex = widgetIndex;
    }

    public String getType()
    {
        return this.type;
    }

    public String getSourceName()
    {
        return this.sourceName;
    }

    public String getName()
    {
        return this.name;
    }

    public boolean isSponsored()
    {
        return this.sponsored;
    }

    public String getLabel()
    {
        return this.label;
    }

    @Override
    public String toString()
    {
        // Example: widgetId "A", widgetIndex 2 and a null url give "WidgetId:A; WidgetIndex:2;
        // URL:null".
        return "WidgetId:"+getWidgetId()+"; WidgetIndex:"+ getWidgetIndex()+ "; URL:"+getUrl();
    }

}
