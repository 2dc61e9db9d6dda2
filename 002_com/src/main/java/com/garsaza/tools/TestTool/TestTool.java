package com.garsaza.tools.TestTool;

/**
 * TestTool starts the query editor main window.
 */
public class TestTool implements TestToolInt {
    /**
     * One bundle is shared by every window this class opens.
     */
    private static TestToolMsg m_msgBundle = new TestToolMsg();

    /**
     * main() method runs TestTool from a commandline.
     *
     * @param  args  Command line arguments (not used)
     */
    public static void main(String[] args) {

        // Tells Swing to use the steel Metal theme.
        System.setProperty("swing.metalTheme", "steel");

        // Creates the test Tool Window
        MainFrame window = new MainFrame();

        // A missing or blank bundle value falls back to the default given. The size default
        // "700,425" gives a window 700 wide and 425 high.
        window.setTitle(m_msgBundle.getMsg("title", "Hyperion System 9 BI+ Production Reporting Query Editor"));

         // Sets the width and height of the Main Window
        window.setSize( m_msgBundle.getMsgDim("MainWindowSize", "700,425"));
        window.setLocation(100, 100);

        // Makes the window visible
        window.setVisible(true);
    }
}
