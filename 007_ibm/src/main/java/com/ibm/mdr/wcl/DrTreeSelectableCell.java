/*
 * Builds one tree cell as a hyperlink holding an icon image at child index 0 followed by its text.
 * For each node, a renderer calls init to clear the previous text and icon, and then calls setText
 * and setImage with the node's data element. The icon is the image that the node's creator holds
 * for its caption, when it has one. Otherwise it is an open, closed or leaf image built from the
 * media paths below, using the node's hint text and the user's locale.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmNodeElement;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.ICommandListener;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.cell.DefaultHyperlinkCell;
import com.ibm.ps.wcl.core.markup.WHyperlink;
import com.ibm.ps.wcl.core.markup.WImage;

/**
 *  An extension of DefaultHyperlinkCell that sets up this cell's image, text and hyperlink
 *  components. This is used by DrTreeSelectableRenderer to render tree cells.
 *  
 */
public class DrTreeSelectableCell
    extends
            DefaultHyperlinkCell
    implements
            IDrDefines
{

  public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

  private static final String CLAS = "DrTreeSelectableCell";

  private static final boolean DEBUG = false;

  //image sources
  static final String LEAF_IMAGE_SRC = "media/WnTrLeaf.gif";

  static final String OPEN_IMAGE_SRC = "media/WnTrOpen.gif";

  static final String CLOSED_IMAGE_SRC = "media/WnTrClosed.gif";

  /**
   * Both the height and the width of every icon placed in the cell are set to this string.
   */
  private static final String IMAGE_SIZE = "15";

  public DrTreeSelectableCell()
  {
    super();
  }

  public DrTreeSelectableCell(ICommandListener cl)
  {
    super(cl);
  }

  public DrTreeSelectableCell(WHyperlink link)
  {
    super(link);
  }

  public void init()
  {
    // Clearing the text and removing the icon at index 0 lets one cell instance be reused across
    // nodes without stacking images.
    super.setText("");

    WImage oldImage = this.getImage();
    if (oldImage != null)
    {
      this.remove(oldImage);
    }
  }

  public WImage getImage() throws ClassCastException
  {
    // Expects the cell to have at least one child; only an image at index 0 counts as the icon,
    // any other component there yields null.
    WComponent comp = this.getChildComponent(0);

    if (comp.isOfType(WImage.WIMAGE_TYPE))
      return (WImage) comp;
    else
      return null;
  }

  public void setImage(CmDataElement node)
  {
    WImage image = null;
    DrCreator creator = DrUtilities.getCreator(node);

    // Prefers the node creator's caption image; it is sized like the built-in icons and gets the
    // hint text, or an empty string when that is null, as alt text.
    WComponent captionImage = (WImage) creator.getCapImage();
    if ((captionImage != null)
        && captionImage.isOfType(WImage.WIMAGE_TYPE))
    {
      image = (WImage) captionImage;
      this.add(image, 0);
      image.setHeight(IMAGE_SIZE);
      image.setWidth(IMAGE_SIZE);
      image.setAltText(deNull(node.getHintText()));
    } else if (((CmElement) node).isOfType(21))
    {
      // check status of node
      if (((CmNodeElement) node).getState() == 0)
        this.add(getClosedImage(node), 0);
      else
        this.add(getOpenImage(node), 0);
    } else
    {
      // Data elements that are not type 21 get the leaf icon; type 21 nodes get the closed icon
      // when their state is 0 and the open icon for any other state.
      this.add(getLeafImage(node), 0);
    }
  }

  public void setText(CmDataElement node)
  {
    String displayText = null;

    displayText = DrUtilities.getActualCaptionText(node);
    // A null caption is replaced by a localized placeholder string from the user's message bundle,
    // and a warning naming the element is logged.
    if (displayText == null)
    {
      displayText =
          node.getUser().getString("com.ibm.webnav.html32.WnHtml32MRI", "025");
      DrLog.log(
          LWARN,
          node.getUser(),
          "DrTreeSelectableCell.setText detected a null caption for "
              + ((CmElement) node).getName());
    }

    super.setText(displayText);
  }

  public void setText(String displayText)
  {
    super.setText(displayText);
  }

  public WHyperlink getHyperlink() throws ClassCastException
  {
    return super.getHyperlink();
  }

  public void setHyperlink(WHyperlink link)
  {
    super.setHyperlink(link);
  }

  public void reset()
  {
    super.reset();
  }

  /**
   * Each call builds a new image from the hint, URI and locale of the node that is passed.
   */
  public WImage getLeafImage(CmDataElement node)
  {
    return makeImage(LEAF_IMAGE_SRC, node);
  }

  public WImage getOpenImage(CmDataElement node)
  {
    return makeImage(OPEN_IMAGE_SRC, node);
  }

  public WImage getClosedImage(CmDataElement node)
  {
    return makeImage(CLOSED_IMAGE_SRC, node);
  }

  /**
   * Each call builds a fresh image: the hint text is passed twice to DrImageCreator.makeImage,
   * along with the renderer's URI and the user's locale, and the result is sized to IMAGE_SIZE.
   */
  private static WImage makeImage(String src, CmDataElement node)
  {
    String hint = node.getHintText();
    WImage image =
        DrImageCreator.makeImage(
            src,
            node.getRenderer().getURI(),
            hint,
            hint,
            ((UserContext) node.getUser()).getLocale());

    image.setHeight(IMAGE_SIZE);
    image.setWidth(IMAGE_SIZE);
    return image;
  }

  /**
   * Maps null to an empty string and returns any other value unchanged.
   */
  public static String deNull(String s)
  {
    return (null != s ? s : "");
  }

  public void destroy()
  {
    super.destroy();
  }

} //end class DrTreeSelectableCell
