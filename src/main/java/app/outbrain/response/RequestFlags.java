/*
 * Mutable holder for four boolean state flags and a text value, each reachable through a getter
 * and setter. The constructor starts every flag at false and text at null.
 */
package app.outbrain.response;

/**
 * Holds a set of boolean flags and text values
 */
public class RequestFlags
{
    /**
     * Public, has no accessor and is not set by the constructor, so it stays null until assigned
     * directly.
     */
    public String tag;
    private boolean enabled;
    private boolean visible;
    private boolean selected;
    private boolean loading;
    /**
     * Public as well as reached through getText and setText, so a direct write and the setter
     * change the same value.
     */
    public String text;

    public RequestFlags()
    {
        this.text = null;
        this.enabled = false;
        this.visible = false;
        this.selected = false;
        this.loading = false;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isLoading()
    {
        return loading;
    }

    public void setLoading(boolean loading)
    {
        this.loading = loading;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }
}
