/*
 * Stand-in for the Swing renderer of the UI-markup runtime of the program's maker, which cannot be
 * had: the renderer factory of the desktop user (com.ibm.aui.shared.CmUser). Each panel becomes a
 * dialog (SwingRenderer); a message is a modal dialog named "TaskMessage" whose text area is named
 * "message" and whose buttons are named by their labels.
 */
package auiswing;

import com.ibm.aui.Renderer;
import com.ibm.aui.RendererContainer;
import com.ibm.aui.RendererFactory;
import com.ibm.aui.shared.CmDataDefinition;
import com.ibm.aui.shared.CmNode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class SwingRendererFactory implements RendererFactory
{
    private static final SwingRendererFactory instance = new SwingRendererFactory();

    public static SwingRendererFactory getInstance()
    {
        return instance;
    }

    public Renderer createRenderer(CmDataDefinition dataDef, String dataGroupName, RendererContainer owner)
    {
        return new SwingRenderer(dataDef, (CmNode) dataDef.getElement(dataGroupName), (SwingRenderer) owner);
    }

    public int showMessage(final RendererContainer owner, final String title, final String message, final int type,
        final String[] buttons, final int defaultButton)
    {
        final int[] pressed = { -1 };
        Runnable show = new Runnable() {
            public void run()
            {
                Window parent = owner != null ? ((SwingRenderer) owner).getWindow() : null;
                String t = title != null ? title : parent instanceof JDialog ? ((JDialog) parent).getTitle() : "";
                final JDialog d = new JDialog(parent, t, JDialog.ModalityType.APPLICATION_MODAL);
                d.setName("TaskMessage");
                d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                String[] icons = { "OptionPane.errorIcon", "OptionPane.informationIcon", "OptionPane.warningIcon",
                    "OptionPane.questionIcon" };
                JPanel body = new JPanel(new BorderLayout(12, 12));
                body.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
                if (type >= 1 && type <= 4)
                    body.add(new JLabel(UIManager.getIcon(icons[type - 1])), BorderLayout.WEST);
                JTextArea text = new JTextArea(message != null ? message : "");
                text.setName("message");
                text.setEditable(false);
                text.setOpaque(false);
                text.setLineWrap(true);
                text.setWrapStyleWord(true);
                text.setColumns(40);
                body.add(text, BorderLayout.CENTER);
                JPanel row = new JPanel(new FlowLayout(FlowLayout.RIGHT));
                for (int i = 0; i < buttons.length; i++) {
                    final int index = i;
                    JButton b = new JButton(buttons[i]);
                    b.setName(buttons[i]);
                    b.addActionListener(e -> {
                        pressed[0] = index;
                        d.dispose();
                    });
                    row.add(b);
                    if (i == defaultButton)
                        d.getRootPane().setDefaultButton(b);
                }
                body.add(row, BorderLayout.SOUTH);
                d.getContentPane().add(body);
                d.pack();
                d.setLocationRelativeTo(parent);
                d.setVisible(true);
            }
        };
        SwingRenderer.onEventThread(show, true);
        return pressed[0];
    }
}
