package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrDataItemCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.WTextEntry;
import com.ibm.webnav.ui.WnMriKeys;

/**
 * Builds the web components for one date element. Read-only items get a label, and only when there
 * is text to show. Editable items get an enumeration combo box or a text field, plus an example
 * label. Caption, error label, validator and listeners are added afterwards.
 */
public class DrDateCreator
    extends DrDataItemCreator
    implements IDrDefines, WnMriKeys
{
    /**
     * Field widths in characters. The editable text field below always uses MEDIUM_LENGTH.
     */
    private final static int SHORT_LENGTH = 12;
    private final static int MEDIUM_LENGTH = 18;
    private final static int LONG_LENGTH = 30;
    private final static int FULL_LENGTH = 36;

    private static final String CLAS = "DrDateCreator";
    public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

    /**
     * Constructor for DrDateCreator
     */
    public DrDateCreator()
    {
    }

    /**
     * Create the web components for a date element.
     * 
     * @param inNode
     *            element to render
     * @param renderer
     *            renderer to be used
     */
    public void create(CmDataElement inNode, DrRenderer renderer)
    {
        CmDateTimeElement node = null;

        try
        {
            node = (CmDateTimeElement) inNode;
        }
        catch (Exception e)
        {
            DrLog.log(
                LERR,
                renderer.getUser(),
                "DrDateCreator.create could not cast tag",
                e);
            renderer.queueListenerException(e);
        }
        // With no descriptor, a message goes to stderr and no components are built for this
        // element.
        DrDescriptor descriptor = getDescriptor(node);

        if (null == descriptor)
        {
            System.err.println(
                "the descriptor is null for "
                    + ((CmElement) node).getName()
                    + " something might be wrong");
            return;
        }
        // Recorded on the descriptor before any component for the element is built.
        descriptor.creator = this;

        //determine which choice widget is appropriate based on the attributes
        // of node
        DrUtilities.setMyChoiceWidget(node);

        // obtain the string that should currently appear in the field
        String val = DrUtilities.renderDate(node);

        // if the item is not valid, replace the invalid value with a null
        // string or descriptor.invalidDataValue
        if (!node.isValid())
        {
            // An invalid item shows the descriptor's replacement text, or an empty string when
            // none is set.
            val = descriptor.invalidDataValue;
            if (val == null)
                val = "";
        }

        // check for enumerations and sync open enumerations fields
        if ((DrUtilities.isOpenEnum(node) || DrUtilities.isClosedEnum(node))
            && val.equals(""))
        {
            // The enumeration value is synced only when there is no text to show.
            syncEnumValue(node);
        }

        // read-only items are shown as a label
        if (node.isReadOnly())
        {
            // 19: parent element type for which the caption stands in for an empty value
            if ((val.trim().length() == 0)
                && (((CmElement) node).getParentElement() != null)
                && (((CmElement) node).getParentElement().isOfType(19)))
            {
                val = ((CmDataElement) node).getCaptionText();
                if (val == null)
                {
                    val = "";
                }
            }

            // An all-blank value leaves body unset, so no label is built for it.
            if (!val.trim().equals(""))
            {
                body = createLabel(val);
            }
        }
        else
        {
            if (DrUtilities.isOpenEnum(node))
            {
                // create openenum combo box
                body = createOpenEnumeration(node, val);
            }
            else if (DrUtilities.isClosedEnum(node))
            {
                // create closedEnum combo box
                body = createClosedEnumeration(node);
            }
            else
            {
                // Every editable date field is 18 characters wide, whatever format style the node
                // uses.
                int mylen = MEDIUM_LENGTH;
                // create regular text field
                WTextEntry bodyGui = new WTextEntry();
                DrUtilities.setId(bodyGui, node, "value");
                DrUtilities.setAccessKey(node, bodyGui);
                bodyGui.setText(val);
                bodyGui.setSize(mylen);
                setComponentStatus(bodyGui, node);

                body = bodyGui;
            }

            // create an example string
            String format = createExampleString(node);
            format = ""
            + format + "";
            
            // Only editable items get the example label; read-only items skip it.
            exampleString = createLabel(format);
            DrUtilities.setId(exampleString, node, "example");
        }

        // get the caption string from our parent
        WComponent capGui = DrUtilities.getCaptionComponent(node);
        DrUtilities.setId(capGui, node, "caption");
        
        caption = capGui;

        // create caption image
        createCaptionImage(node);
        // create caption audio
        createCaptionAudio(node);

        // if there was an error, create an error message
        if (!node.isValid())
        {
            WComponent errorMessage =
                createLabel(((CmDataElement) node).getErrorMessage());
            DrUtilities.setId(errorMessage, node, "error");
            setErrorComponent(errorMessage);
        }
        // Applied after every component exists, so body, caption, example and error all receive
        // these settings.
        setComponentsEnabled(node.isEnabled());
        setComponentsVisible(node.isShown());
        setComponentsDescription(((CmDataElement) node).getHintText());
        // Only editable items get a validator and listeners, attached to whichever body was built
        // above.
        if (!node.isReadOnly())
            addValidator(node, body, descriptor, renderer);
        if (!node.isReadOnly())
            addListeners(node, body,descriptor,renderer);
    }

    /**
     * Creates example string for prompt string
     * @param node the element to use to populate the example string
     * @return string containing the example string
     */
    public String createExampleString(CmDateTimeElement node)
    {
        String format = "";
        String dot = "...";

        String earliest = node.getEarliest();
        String latest = node.getLatest();
        CmUser user = ((CmDataElement) node).getUser();

        format = format + "(";

        // With no bound, the text is "(" plus the formatted 2001-12-31, passed through message
        // "038", or prefixed "Example " without a user, then closed with ")".
        if ((earliest == null && latest == null))
        {
            // there is no valid range -> output an example based on
            // the date 2001-12-31
            String temp = "2001-12-31";
            format = format + DrUtilities.formatDateString(temp, user, DrUtilities.getFormatStyle(node));
            String[] args = { format };
            if (user != null)
            {
                format =
                    user.getFormattedString(
                        "com.ibm.webnav.html32.WnHtml32MRI",
                        "038",
                        args);
            }
            else
            {
                format = "Example " + format;
            }
        }
        else
        {
            // there is a valid range -> explain the range of legal values
            // with either (2000-12-31-2001-12-31) or (2000-12-31...)
            // or (...2001-12-31)

            if (earliest != null)
                format =
                    format
                        + DrUtilities.formatDateString(earliest, user, DrUtilities.getFormatStyle(node));
            // Both bounds give "(earliest-latest)". One bound gives "(earliest...)" or
            // "(...latest)".
            if (latest != null && earliest != null)
            {
                format = format + "-";
            }
            else
            {
                format = format + dot;
            }
            if (latest != null)
            {
                format =
                    format + DrUtilities.formatDateString(latest, user, DrUtilities.getFormatStyle(node));
            }
        }
        format = format + ")";
        return format;
    }

    /**
     * Caption images are not supported; does nothing.
     * @param node the element the caption image belongs to
     * @param uri the uri to the caption image
     */
    public void setCaptionImageSource(CmDataElement node, String uri)
    {
    }

    /**
     * Caption audio is not supported; does nothing.
     * @param node the element the caption audio belongs to
     * @param uri the uri to the caption audio
     */
    public void setCaptionAudioSource(CmDataElement node, String uri)
    {
    }
}
