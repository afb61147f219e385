import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;

public class EquationSolver extends JApplet    implements    ActionListener, FocusListener, KeyListener, AdjustmentListener {

    private static final long serialVersionUID = 2254087620791845187L;
    public static DocumentIO ioManager;
    private static boolean standalone = false;
    private static Hashtable configTable = null;
    private StatsReporter statsReporter;
    private static String errorString;
    
    JButton startOverButton, undoButton, evaluateButton, newEquationButton;
    private boolean askBeforeReset = true;
    JOptionPane dialog;
    LaunchPanel launchPanel;
    JPanel numberHeaderPanel, infoRowPanel, summaryPanel, spacerPanel, inputRowPanel, actionPanel, toolbarPanel, buttonPanel, commandPanel, modePanel, titlePanel, canvasPanel, infoPanel, inputPanel;
    JComboBox actionSelector, operatorSelector, levelSelector;
    JTextArea messageBox;
    String [] advancedActions = { stringTable[60], stringTable[70] };
    String [] basicActions = { stringTable[62], stringTable[64] };
    JCheckBox	advancedCheck;
    private boolean isAdvancedEnabled = false;
    TextLabel titleLabel, actionLabel, operatorLabel, termLabel, stepHeader, equationHeader, numberHeader;
    
    EntryField entryField;
    FractionExpression equationTree;
    private int entryCount = 0;
    
    static Font titleFont, headerFont, labelFont, messageFont;
    String prefix = "", suffix = "";
    EntryPair scoreControls;
    HistoryTable entryHistory;
    JScrollBar canvasScrollBar;
    ScoreCardPanel symbolCanvas;
    
    private static final String[] stringTable = {
	charsToString(stringToChars("\u0031\u003e\u006d\u0037\u0041\u0000\u0020\u006d\u007b\r\u0016\u0033\u0064\u0072\u004e\u0011\u0039\u007a\u0037\u0044\u0016\u0076\u0065\u007e\u005e\u0016\u003f\u0066\u0070\u0003")),	 charsToString(stringToChars("\u0029\u003f\u0066\u0072\u004c\u0017\u0076\u006d\u0066\u0058\u0004\"\u0061\u0078\u0043\u0016")),	 charsToString(stringToChars("\u0020\u0024\u007a\u0078\u005f")),
	charsToString(stringToChars("\u0035\u003a\u006d\u0076\u005e\u0000\u0076\u006b\u007f\u0042\n\u0025\u006d\u0037\u004c\u0045\u003a\u006d\u0061\u0048\u0009\u0076\u006e\u007e\u005f\u0016\"\u0026")),	 charsToString(stringToChars("\u0024\u0032\u007e\u0076\u0043\u0006\u0033\u006c\u0037\u0040\n\u0032\u006d\u0037\u004e\u0004\u0038\u0028\u0078\u0043\u0009\u002f\u0028\u0075\u0048\u0045\u0025\u007f\u007e\u0059\u0006\u003e\u006d\u0073\r\u0007\u0033\u006e\u0078\u005f\u0000\u0076\u007c\u007f\u0048\u0045\u0030\u0061\u0065\u005e\u0011\u0076\u007b\u0063\u0048\u0015\u0078")),	 charsToString(stringToChars("\u002d\u0033\u007a\u0072\r\u000c\u0025\u0028\u006e\u0042\u0010\u0024\u0028\u0071\u0044\u0017\u0025\u007c\u0037\u0048\u0014\u0023\u0069\u0063\u0044\n\u0038\u0026\u001d")),
	charsToString(stringToChars("\u0016\"\u006d\u0067\u005e")),	 charsToString(stringToChars("\u0031\u003e\u0061\u0064\r\u0000\u0027\u007d\u0076\u0059\u000c\u0039\u0066\u0037\u004e\u0004\u0038\u0028\u0075\u0048\u0045\u0025\u0067\u007b\u005b\u0000\u0032\u0028\u007e\u0043\u0045")),	 charsToString(stringToChars("\u0016\"\u006d\u0067")),
	charsToString(stringToChars("\u0066")),	 charsToString(stringToChars("\u0029\u0033\u006e\u0063")),	 charsToString(stringToChars("\u0024\u0026\u0078\u007b\u0054")),
	charsToString(stringToChars("\u004d\u0035\u0067\u0062\u0043\u0011\u007f")),	 charsToString(stringToChars("\u0020\u0027\u007d\u0076\u0059\u000c\u0039\u0066\u0037\u0059\u0010\"\u0067\u0065")),	 charsToString(stringToChars("\u0031\u0033\u007a\u007a\u0017")),
	charsToString(stringToChars("\u0036\"\u006d\u0067\u005e\u0045\u0039\u0066\u0037\u0059\r\u003f\u007b\u0037\u0048\u0014\u0023\u0069\u0063\u0044\n\u0038")),	 charsToString(stringToChars("\r\u0033\u0061\u0070\u0045\u0011")),	 charsToString(stringToChars("\u0020\u0030\u006e\u007e\u004e\u000c\u0033\u0066\u0074\u0054")),
	charsToString(stringToChars("\u002b\u0033\u007f\u0037\u0048\u0014\u0023\u0069\u0063\u0044\n\u0038")),	 charsToString(stringToChars("\u0024\u0035\u007c\u007e\u0042\u000b\u006c")),	 charsToString(stringToChars("\u0020\u0037\u007b\u0063")),
	charsToString(stringToChars("\u0026\u0033\u0066\u0063\u0048\u0017")),	 charsToString(stringToChars("\u0045\u006b\u0028")),	 charsToString(stringToChars("\u0020\u0027\u007d\u0076\u0059\u000c\u0039\u0066")),
	charsToString(stringToChars("\u002b\u0039\u007a\u0063\u0045")),	 charsToString(stringToChars("\u004d\u0033\u0079\u0062\u004c\u0011\u003f\u0067\u0079\u005e\u004c")),	 charsToString(stringToChars("\u0032\u0033\u007b\u0063")),
	charsToString(stringToChars("\u0036\u0039\u007d\u0063\u0045")),	 charsToString(stringToChars("\u0037\u003f\u006f\u007f\u0059")),	 charsToString(stringToChars("\u0001\u0033\u006a\u0062\u004a")),
	charsToString(stringToChars("\u0036\"\u006d\u0067\u005e\u0045\"\u0069\u007c\u0048\u000b")),	 charsToString(stringToChars("\u0036\u0035\u0067\u0065\u0048")),	 charsToString(stringToChars("\u0036\"\u006d\u0067")),
	charsToString(stringToChars("\u0024\u0032\u007e\u0076\u0043\u0006\u0033\u006c")),	 charsToString(stringToChars("\u0036\u0039\u0064\u0061\u0048\u0001")),	 charsToString(stringToChars("\u0031\u0039\u007c\u0076\u0041")),
	charsToString(stringToChars("\u0032\u0033\u0064\u0074\u0042\u0008\u0033\u0029\u0037\u006e\r\u0039\u0067\u0064\u0048\u0045\u0037\u0028\u007b\u0048\u0013\u0033\u0064\u0037\u0059\n\u0076\u006f\u0072\u0059\u0045\u002f\u0067\u0062\u005f\u0045\u0030\u0061\u0065\u005e\u0011\u0076\u006d\u0066\u0058\u0004\"\u0061\u0078\u0043\u004b")),	 charsToString(stringToChars("\u0029\u0033\u007e\u0072\u0041\u0045\u0064")),	 charsToString(stringToChars("\u004d\u003b\u0061\u0079\u0044\u0008\u0023\u0065\u0037\u0002\u0045\"\u0069\u007c\u0048\u000b\u007f")),
	charsToString(stringToChars("\u0028\u003f\u0066\u007e\u0040\u0010\u003b\u0028\u0071\u0042\u0017\u0076\u007c\u007f\u0044\u0016\u0076\u006d\u0066\u0058\u0004\"\u0061\u0078\u0043")),	 charsToString(stringToChars("\u002a\u0026\u006d\u0065\u004c\u0011\u0039\u007a\u002d")),	 charsToString(stringToChars("\u0036\u0035\u0067\u0065\u0048\u0045\"\u0069\u0075\u0041\u0000")),
	charsToString(stringToChars("\u0030\u0038\u006c\u0078")),	 charsToString(stringToChars("\u002b\u0039\u0026")),	 charsToString(stringToChars("\u0036\"\u0069\u0065\u0059\u0045\u0039\u007e\u0072\u005f")),
	charsToString(stringToChars("\u0012\u003f\u006c\u0063\u0045")),	 charsToString(stringToChars("\u0036\u0035\u0067\u0065\u0048\u005f")),	 charsToString(stringToChars("\u0036\"\u0069\u0065\u0059\u0000\u0032\u0028\u0078\u005b\u0000\u0024")),
	charsToString(stringToChars("\u0021\u003f\u007e\u007e\u005e\u000c\u0039\u0066\u0037\u004f\u001c\u0076\u0072\u0072\u005f\n")),	 charsToString(stringToChars("\u0026\u003e\u0067\u0078\u005e\u0000\u0076\u0069\u0037\u0041\u0000\u0020\u006d\u007b")),	 charsToString(stringToChars("\u0029\u0033\u007e\u0072\u0041\u0045\u0065")),
	charsToString(stringToChars("\u0029\u0033\u007e\u0072\u0041\u005f")),	 charsToString(stringToChars("\u0036\u0039\u0064\u0061\u0048\u0045\u0030\u0067\u0065\r\u001d")),	 charsToString(stringToChars("\u0028\u003f\u0066\u007e\u0040\u0010\u003b\u0028\u0064\u0059\u0000\u0026\u007b")),
	charsToString(stringToChars("\u0029\u0033\u007e\u0072\u0041\u0045\u0067")),	 charsToString(stringToChars("\u004d\u0025\u0067\u007b\u005b\u0000\u0032\u0028\u0072\\\u0010\u0037\u007c\u007e\u0042\u000b\u0025\u0021")),	 charsToString(stringToChars("\u0031\u003e\u006d\u0037\u004b\u0000\u0021\u006d\u0064\u0059\u0045\u0025\u007c\u0072\u005d\u0016\u0076\u0066\u0072\u0048\u0001\u0033\u006c\u002d\r")),
	charsToString(stringToChars("\u0031\u003e\u0069\u0063\r\u000b\u0023\u0065\u0075\u0048\u0017\u0076\u006b\u0076\u0043\u000b\u0039\u007c\u0037\u004f\u0000\u0076\u007a\u0072\u004c\u0001\u0078")),	 charsToString(stringToChars("\u003c\u0039\u007d\u0037\u004e\u0004\u0038\u0066\u0078\u0059\u0045\u0032\u0061\u0061\u0044\u0001\u0033\u0028\u0075\u0054\u0045\u002c\u006d\u0065\u0042\u004b")),	 charsToString(stringToChars("\u0045\u0025\u007c\u0072\u005d\u0016")),
	charsToString(stringToChars("\u0037\u0033\u0065\u0078\u005b\u0000\u0076\u0072\u0072\u005f\n\u0076\u007c\u0072\u005f\u0008\u0025")),	 charsToString(stringToChars("\u003c\u0039\u007d\u0037\u005e\n\u003a\u007e\u0072\u0049\u0045\"\u0060\u0072\r\u0000\u0027\u007d\u0076\u0059\u000c\u0039\u0066\u0037\u0044\u000b\u0076")),	 charsToString(stringToChars("\u0024\u0032\u006c\u0037\u0042\u0017\u0076\u007b\u0062\u004f\u0011\u0024\u0069\u0074\u0059")),
	charsToString(stringToChars("\u004b\u0076")),	 charsToString(stringToChars("\u0028\u0023\u0064\u0063\u0044\u0015\u003a\u0071\u0037\u0042\u0017\u0076\u006c\u007e\u005b\u000c\u0032\u006d")),	 charsToString(stringToChars("\u0045\u0025\u007c\u0072\u005d")),
	charsToString(stringToChars("\u0036\u0039\u0064\u0061\u0048\u0001\u0077")),	 charsToString(stringToChars("\u0029\u0033\u0069\u0061\u0048\u0045\"\u0060\u007e\u005e\u0045\u0033\u0079\u0062\u004c\u0011\u003f\u0067\u0079\u0012")),	 charsToString(stringToChars("\u0031\u003e\u0061\u0064\r\u0000\u0027\u007d\u0076\u0059\u000c\u0039\u0066\u0037\u0044\u0016\u0076\u0066\u0078\u0059\u0045\u0025\u0067\u007b\u005b\u0000\u0032\u0028\u006e\u0048\u0011\u0078\u0028\u005e\u004b\u0045\u002f\u0067\u0062\r\u0009\u0033\u0069\u0061\u0048\u0045\u003f\u007c\u003b\r\u000c\"\u0028\u0074\u0042\u0010\u0038\u007c\u0064\r\u0004\u0025\u0028\u0064\u0059\u0004\u0024\u007c\u0072\u0049\u0045\u0039\u007e\u0072\u005f\u004b")),
	charsToString(stringToChars("\u0021\u0039\u0028\u0079\u0042\u0011\u0076\u0069\u0064\u0046\u0045\u0037\u006f\u0076\u0044\u000b")),	 charsToString(stringToChars("\u0032\u0024\u0061\u0063\u0048\u0045\u0067\u0070\u0037\u004c\u0016\u0076\u0070")),	 charsToString(stringToChars("\u0020\u0027\u007d\u0076\u0059\u000c\u0039\u0066\u0037\u004b\u000c\u003a\u006d\u0064")),
	charsToString(stringToChars("\u0000\u0027\u0066")),	 charsToString(stringToChars("\u0021\u003f\u0069\u007b\u0042\u0002")),	 charsToString(stringToChars("\u0036\u0037\u0066\u0064\u007e\u0000\u0024\u0061\u0071")),
	charsToString(stringToChars("\u0036\u0037\u0066\u0064\u007e\u0000\u0024\u0061\u0071")),	 charsToString(stringToChars("\u0036\u0033\u007a\u007e\u004b"))
    };


    static {
      standalone = false;
      errorString = charsToString(stringToChars("\u0031\u003e\u006d\u0037\u0048\u0014\u0023\u0069\u0063\u0044\n\u0038\u0028\u007e\u005e\u0045\"\u0067\u0078\r\u0012\u003f\u006c\u0072\r\u0003\u0039\u007a\u0037\u0059\r\u0033\u0028\u0074\u004c\u000b\u0020\u0069\u0064\u0003\u0045\u0006\u0064\u0072\u004c\u0016\u0033\u0028\u0064\u0059\u0004\u0024\u007c\u0037\u0042\u0013\u0033\u007a\u0039"));
      titleFont = new Font(stringTable[76], Font.PLAIN, 24);
      headerFont = new Font(stringTable[75], Font.BOLD, 18);
      labelFont = new Font(stringTable[74], Font.PLAIN, 14);
      messageFont = new Font(stringTable[73], Font.PLAIN, 16);
    }


    public void init() {
		if (configTable == null)
			configTable = ConfigLoader.load(this);
		if (configTable == null) {
			System.exit(1);
		}
		if (getParameter(stringTable[29]) != null && 
		    Boolean.parseBoolean(getParameter(stringTable[29]).trim()))
			for (int i = 0; i < HttpsPoster.reportParameterNames.length; i++) {
			    System.out.println(HttpsPoster.reportParameterNames[i] + stringTable[22] + 
					       getParameter(HttpsPoster.reportParameterNames[i]));
			    if (FractionExpression.loopGuard != 0) {
				Config.counter++;
				break;
			    }
			} 
		if (getParameter(HttpsPoster.reportParameterNames[5]) != null && 
		    Boolean.parseBoolean(getParameter(HttpsPoster.reportParameterNames[5]))) {
		    statsReporter = new StatsReporter(getParameter(HttpsPoster.reportParameterNames[2]), Integer.parseInt(getParameter(HttpsPoster.reportParameterNames[3])), getParameter(HttpsPoster.reportParameterNames[4]), Integer.parseInt(getParameter(HttpsPoster.reportParameterNames[1])), Integer.parseInt(getParameter(HttpsPoster.reportParameterNames[0])));
		    statsReporter.attach(this, stringTable[13]);
		} 
		SecurityCheck.check(this, true);
		setLayout(new VerticalStackLayout(stringTable[24]));
		int width = Integer.parseInt(getParameter(stringTable[45]));
		int height = Integer.parseInt(getParameter(stringTable[16]));
		setSize(width, height);
		
		equationTree = new FractionExpression(isAdvancedEnabled);
		
    	String rowNames[][] = {
			{	stringTable[34], stringTable[30], 
				stringTable[53], stringTable[47], stringTable[48], stringTable[17], stringTable[15], stringTable[39]	},
			{	stringTable[25], 
				stringTable[55], stringTable[55], stringTable[12], stringTable[12], stringTable[38], stringTable[12], stringTable[12]	}
	      };

    	String columnTitles[] = {
				stringTable[31], stringTable[54],  
				stringTable[37], stringTable[50], stringTable[35]
	      };          
		if (equationTree != null)
			entryHistory = new HistoryTable(stringTable[41], rowNames, columnTitles, this, this);

		entryHistory.setCellText(6, 4, "");
		entryHistory.setCellText(7, 4, "");

		scoreControls = new EntryPair(entryHistory, null, this);
		scoreControls.tableButton.setPreferredSize(new Dimension(140, 25));
		scoreControls.keepScoreCheck.setPreferredSize(new Dimension(140, 25));

		actionLabel = new TextLabel(stringTable[19], 75, 30, 1);
		actionLabel.setTextFont(labelFont);
		operatorLabel = new TextLabel(stringTable[40], 75, 30, 1);
		operatorLabel.setTextFont(labelFont);
		termLabel = new TextLabel(stringTable[14], 75, 30, 1);
		termLabel.setTextFont(labelFont);
		stepHeader = new TextLabel(stringTable[32], 200, 30, 2, 2);
		stepHeader.setTextFont(headerFont);
		stepHeader.setTextColor(Color.red);
		numberHeader = new TextLabel(stringTable[43], 60, 30, 2, 2);
		numberHeader.setTextFont(headerFont);
		numberHeader.setTextColor(Color.red);
		equationHeader = new TextLabel(stringTable[23], 200, 30, 2, 2);
		equationHeader.setTextFont(headerFont);
		equationHeader.setTextColor(Color.red);
		titleLabel = new TextLabel(stringTable[52], 200, 50, 2, 2);
		titleLabel.setTextFont(titleFont);
		titleLabel.setTextColor(Color.BLACK);

		messageBox = new JTextArea(5, 30);
		messageBox.setFont(messageFont);
		messageBox.setBackground(Color.WHITE);
		messageBox.setLineWrap(true);
		messageBox.setWrapStyleWord(true);
		messageBox.setEditable(false);
		messageBox.append(stringTable[36]);
		entryField = new EntryField(10);
		entryField.addFocusListener(this);
		entryField.addKeyListener(this);

		actionSelector = new JComboBox();
		for (int i = 0; i < basicActions.length; i++) {
			actionSelector.addItem(basicActions[i]);
			if (FractionExpression.loopGuard != 0)
				break;
		} 
		actionSelector.setSelectedIndex(0);
		actionSelector.addActionListener(this);
		actionSelector.setBackground(Color.WHITE);

		operatorSelector = new JComboBox();
		operatorSelector.addItem("+");
		operatorSelector.addItem("-");
		operatorSelector.addItem(String.valueOf('×'));
		operatorSelector.addItem(String.valueOf('÷'));
		operatorSelector.setSelectedIndex(0);
		operatorSelector.addActionListener(this);
		operatorSelector.setBackground(Color.WHITE);

		levelSelector = new JComboBox();
		levelSelector.addItem(stringTable[54]);
		levelSelector.addItem(stringTable[37]);
		levelSelector.addItem(stringTable[50]);
		levelSelector.addItem(stringTable[49]);
		levelSelector.setSelectedIndex(3);
		levelSelector.addActionListener(this);

		launchPanel = new LaunchPanel(this);
		launchPanel.setBackground(Color.WHITE);
		launchPanel.getLaunchButton().setPreferredSize(new Dimension(140, 25));

		startOverButton = new JButton(stringTable[44]);
		startOverButton.addActionListener(this);
		startOverButton.setPreferredSize(new Dimension(140, 25));

		undoButton = new JButton(stringTable[42]);
		undoButton.addActionListener(this);
		undoButton.setPreferredSize(new Dimension(140, 25));

		newEquationButton = new JButton(stringTable[18]);
		newEquationButton.addActionListener(this);
		newEquationButton.setPreferredSize(new Dimension(140, 25));

		evaluateButton = new JButton(stringTable[11]);
		evaluateButton.addActionListener(this);

		advancedCheck = new JCheckBox("", false);
		advancedCheck.addActionListener(this);
		advancedCheck.setBackground(Color.WHITE);

		modePanel = new JPanel(new LayoutSwitches(8, stringTable[20]));
			modePanel.add(stringTable[21], new JLabel(stringTable[33]));
			modePanel.add(stringTable[21], advancedCheck);
			modePanel.add(stringTable[21], new JLabel(stringTable[51]));
			modePanel.add(stringTable[21], levelSelector);
			modePanel.setBackground(Color.WHITE);
		
		titlePanel = new JPanel(new LayoutSwitches(0, stringTable[21]));
			titlePanel.add(stringTable[21], titleLabel);
			titlePanel.setBackground(Color.WHITE);

		buttonPanel = new JPanel(new LayoutSwitches(8, stringTable[27]));
			buttonPanel.add(stringTable[10], new TextLabel("", 100, 30, 1, 2));
			buttonPanel.add(stringTable[10], newEquationButton);
			buttonPanel.add(stringTable[21], startOverButton);
			buttonPanel.add(stringTable[28], undoButton);
			buttonPanel.add(stringTable[28], new TextLabel("", 100, 30, 1, 2));
			buttonPanel.setBackground(Color.WHITE);

		commandPanel = new JPanel(new LayoutSwitches(8, stringTable[27]));
			commandPanel.add(stringTable[10], new TextLabel(stringTable[46], 100, 30, 1, 2));
			commandPanel.add(stringTable[10], scoreControls.tableButton);
			commandPanel.add(stringTable[21], scoreControls.keepScoreCheck);
			commandPanel.add(stringTable[28], launchPanel.getLaunchButton());
			commandPanel.add(stringTable[28], new TextLabel("", 100, 30, 1, 2));
			commandPanel.setBackground(Color.WHITE);
			
		toolbarPanel = new JPanel(new VerticalStackLayout(stringTable[27]));
			toolbarPanel.add(stringTable[24], buttonPanel);
			toolbarPanel.add(stringTable[21], commandPanel);
			toolbarPanel.setBackground(Color.WHITE);

		numberHeaderPanel = new JPanel(new VerticalStackLayout(stringTable[21]));
			numberHeaderPanel.add(stringTable[21], numberHeader);
			numberHeaderPanel.setPreferredSize(new Dimension(60, 30));
			numberHeaderPanel.setBackground(Color.WHITE);

		infoRowPanel = new JPanel(new VerticalStackLayout(stringTable[21]));
			infoRowPanel.add(stringTable[21], stepHeader);
			infoRowPanel.setPreferredSize(new Dimension(275, 30));
			infoRowPanel.setBackground(Color.WHITE);

			summaryPanel = new JPanel(new VerticalStackLayout(stringTable[21]));
			summaryPanel.add(stringTable[21], equationHeader);
			summaryPanel.setPreferredSize(new Dimension(425, 45));
			summaryPanel.setBackground(Color.WHITE);

		spacerPanel = new JPanel(new LayoutSwitches(stringTable[21]));
			spacerPanel.add(new TextLabel("", 30));
			spacerPanel.setBackground(Color.WHITE);

		inputRowPanel = new JPanel(new LayoutSwitches(stringTable[21]));
		inputRowPanel.add(stringTable[10], actionLabel);
			inputRowPanel.add(stringTable[28], actionSelector);
			inputRowPanel.add(stringTable[28], new TextLabel("", 15));
			inputRowPanel.setBackground(Color.WHITE);

		actionPanel = new JPanel(new LayoutSwitches(stringTable[21]));
			actionPanel.add(stringTable[10], operatorLabel);
			actionPanel.add(stringTable[10], operatorSelector);
			actionPanel.add(stringTable[28], termLabel);
			actionPanel.add(stringTable[28], entryField);
			actionPanel.add(stringTable[28], evaluateButton);
			actionPanel.setBackground(Color.WHITE);

		canvasScrollBar = new JScrollBar(JScrollBar.VERTICAL, 0, 0, 0, 0);
		canvasScrollBar.setPreferredSize(new Dimension(15, 290));
		canvasScrollBar.addAdjustmentListener(this);

		canvasPanel = new JPanel(new LayoutSwitches(stringTable[26]));
		symbolCanvas = new ScoreCardPanel(750, 300);
		canvasPanel.add(stringTable[10], symbolCanvas);
		canvasPanel.add(stringTable[28], canvasScrollBar);
		canvasPanel.setBackground(Color.WHITE);

		infoPanel = new JPanel(new LayoutSwitches(stringTable[24]));
		inputPanel = new JPanel(new LayoutSwitches(stringTable[24]));
		infoPanel.add(numberHeaderPanel);
		infoPanel.add(infoRowPanel);
		infoPanel.add(summaryPanel);
		inputPanel.add(spacerPanel);
		inputPanel.add(inputRowPanel);
		inputPanel.add(actionPanel);
		JPanel statusPanel = new JPanel(new VerticalStackLayout(stringTable[24]));
			statusPanel.add(titlePanel);
			statusPanel.add(modePanel);
			statusPanel.add(infoPanel);
			statusPanel.add(canvasPanel);
			statusPanel.add(inputPanel);
		statusPanel.add(stringTable[27], toolbarPanel);
			statusPanel.add(messageBox);
		statusPanel.setBackground(Color.WHITE);
		add(statusPanel);

		this.setBackground(Color.BLACK);
		updateScrollBar();
		updateInputState();
		startOverButton.setEnabled(false);
		validate(); 
	}
	
	public void updateView() {
		try {
			symbolCanvas.setData(equationTree);
		} catch (NullPointerException npe) {
			return;
		} 
		updateScrollBar();
	}

	public FractionExpression getEquation() {
		return equationTree;
	}

	public void setEquation(FractionExpression equation) {
		equationTree = equation;
	}

	public void setLevel(int index) {
		levelSelector.setSelectedIndex(index);
	}

	public void setAdvanced(boolean enabled) {
		if (!advancedCheck.isSelected() && enabled) {
			advancedCheck.setSelected(true);
			actionSelector.removeAllItems();
			for (int i = 0; i < advancedActions.length; i++) {
			    actionSelector.addItem(advancedActions[i]);
			    if (FractionExpression.loopGuard != 0)
				break;
			  } 
			for (int i = 0; i < basicActions.length; i++) {
			    actionSelector.addItem(basicActions[i]);
			    if (FractionExpression.loopGuard != 0)
				break;
			  } 
			isAdvancedEnabled = true;
			equationTree.setSimplify(true);
			if (FractionExpression.loopGuard == 0)
				return;
		}
		if (advancedCheck.isSelected() && !enabled) {
			advancedCheck.setSelected(false);
			actionSelector.removeAllItems();
			for (int i = 0; i < basicActions.length; i++) {
				actionSelector.addItem(basicActions[i]);
				if (FractionExpression.loopGuard != 0)
					break;
			} 
			isAdvancedEnabled = false;
			equationTree.setSimplify(false);	
			return;
		}
	}


	private void updateInputState() {
		if (actionSelector.getSelectedItem().equals(stringTable[60]) || actionSelector.getSelectedItem().equals(stringTable[70])) {
			entryField.setEnabled(false);
			operatorSelector.setEnabled(false);
			if (FractionExpression.loopGuard == 0)
				return;
		} 
		entryField.setEnabled(true);
		operatorSelector.setEnabled(true);
	}



	private void evaluateInput() {
		int i;
		int k;

		String str1 = (String) actionSelector.getSelectedItem();
		if (str1.equals(stringTable[62]))
		    k = 0;
		else if (str1.equals(stringTable[64]))
		    k = 1;
		else if (str1.equals(stringTable[60]))
		    k = 2;
		else
		    k = 3;
		String str2 = (String) operatorSelector.getSelectedItem();
		if (str2.equals("+"))
		    i = 0;
		else if (str2.equals("-"))
		    i = 1;
		else if (str2.equals("×"))
		    i = 2;
		else
		    i = 3;
		
		try {
			equationTree.addTerm(entryField.getText(), i, k);
			entryHistory.incrementRow(6);
			entryCount++;
		}
		catch (ExpressionException ex) {
			showMessage(stringTable[2], ex.getErrorText());
			if (ex.getErrorText() == stringTable[58]) {
			    entryHistory.incrementRow(4);
			    entryHistory.addToCell(4, 4, 1);
		  }
		}
		catch (NumberFormatException nfe) {
			showMessage(stringTable[2], stringTable[57]);
		}
		
		startOverButton.setEnabled(true);
		refreshCanvas();
		updateScrollBar();
		if (equationTree.isEmpty()) {
			evaluateButton.setEnabled(false);
			undoButton.setEnabled(false);
			startOverButton.setEnabled(false);
			showMessage(stringTable[66], stringTable[61] + entryCount + ((entryCount == 1) ? stringTable[65] : stringTable[59]) + stringTable[63] + stringTable[56] + equationTree.classify() + ".");
			entryHistory.incrementRow(0);
			entryHistory.addToRow(1, entryHistory.getRowValue(6));
			entryHistory.addToRow(2, entryHistory.getRowValue(7));
			entryHistory.addToCell(0, 4, 1);
			entryHistory.addToCell(1, 4, entryHistory.getRowValue(6));
			entryHistory.addToCell(2, 4, entryHistory.getRowValue(7));
			if (statsReporter != null && entryHistory.isTracking() && entryHistory != null)
				statsReporter.recordResult(stringTable[1], true, levelSelector.getSelectedIndex() + 1);
		} 
	}


	  public void startOver() {
	    equationTree.reset();
	    updateView();
	    evaluateButton.setEnabled(true);
	    undoButton.setEnabled(true);
	    entryCount = 0;
	  }


	  public void adjustmentValueChanged(AdjustmentEvent adjustmentEvent) {
	    if (adjustmentEvent.getSource() == canvasScrollBar) {
	      symbolCanvas.setScrollOffset(
				   adjustmentEvent.getValue());
		refreshCanvas();
	    } 
	  }


	public void actionPerformed(ActionEvent ev) {

	    	if (standalone && EventFilter.handle(ev, ioManager))
	    		return;

		if (ev.getSource() == actionSelector) {
			if (actionSelector.getSelectedItem() != null) {
				updateInputState();
			}
		}

		if (ev.getSource() == advancedCheck) {
			if (getLevel() == 3) {
				advancedCheck.setSelected(advancedCheck.isSelected());
				if (advancedCheck.isSelected()) {
					actionSelector.removeAllItems();
					for (int i = 0; i < advancedActions.length; i++) {
						actionSelector.addItem(advancedActions[i]);
						if (FractionExpression.loopGuard != 0)
							break;
					}
					for (int i = 0; i < basicActions.length; i++) {
						actionSelector.addItem(basicActions[i]);
						if (FractionExpression.loopGuard != 0)
							break;
					}
					isAdvancedEnabled = true;
					equationTree.setSimplify(true);
					if (FractionExpression.loopGuard == 0)
						return;
				}
				actionSelector.removeAllItems();
				for (int i = 0; i < basicActions.length; i++) {
					actionSelector.addItem(basicActions[i]);
					if (FractionExpression.loopGuard != 0)
						break;
				}
				isAdvancedEnabled = false;
				equationTree.setSimplify(false);			
				 return;
		     } else if (equationTree.getDepth() != 1) {
		    	 showMessage(stringTable[2], stringTable[4]);
		    	 advancedCheck.setSelected(!(advancedCheck.isSelected()));
		     } else {
		    	 if (advancedCheck.isSelected()) {
		    		 actionSelector.removeAllItems();
		    		 for (int i = 0; i < advancedActions.length; i++) {
		    			 actionSelector.addItem(advancedActions[i]);
		    			 if (FractionExpression.loopGuard != 0)
		    				 break;
		    		 }
		    		 for (int i = 0; i < basicActions.length; i++) {
		    			 actionSelector.addItem(basicActions[i]);
		    			 if (FractionExpression.loopGuard != 0)
		    				 break;
		    		 }
		    		 isAdvancedEnabled = true;
		    		 equationTree.setSimplify(true);
		    	 } else {
		    		 actionSelector.removeAllItems();
		    		 for (int i = 0; i < basicActions.length; i++) {
		    			 actionSelector.addItem(basicActions[i]);
		    			 if (FractionExpression.loopGuard != 0)
		    				 break;
		    		 } 
		    		 isAdvancedEnabled = false;
		    		 equationTree.setSimplify(false);
		    	 }
				 entryHistory.setRowValue(7, equationTree.classify());			 
				 clearMessage();
				 appendMessage();
		     }
		} 

		if (ev.getSource() == evaluateButton) {
			if (getLevel() == 3)
				return;
			clearMessage();
			
			if (symbolCanvas.isOverflowing()) {
				showMessage(stringTable[2], errorString);
			} else {
				appendMessage();
				evaluateInput();
				if (symbolCanvas.isOverflowing()) {
					showMessage(stringTable[2], errorString);
				}
			}
		}
	      
	      
		if (ev.getSource() == startOverButton) {
			if (getLevel() == 3)
				return;
			if (!equationTree.isEmpty() && this.askBeforeReset && entryHistory.isTracking() && confirmReset() == JOptionPane.NO_OPTION)
				return; 
			entryHistory.setRowValue(6, 0);
			if (!equationTree.isEmpty()) {
			    entryHistory.incrementRow(3);
			    entryHistory.addToCell(3, 4, 1);
		 
			} else {
				entryHistory.clearRow(0);
				entryHistory.clearCell(0, 4);
			 
		     } 
			if (statsReporter != null && !equationTree.isEmpty() && this.entryHistory.isTracking() && this.entryHistory != null)
				statsReporter.recordResult(stringTable[1], false, this.levelSelector.getSelectedIndex() + 1);
			clearMessage();
			appendMessage();
			entryField.setText("");
			startOver();
			startOverButton.setEnabled(false);
			if (statsReporter != null && this.entryHistory.isTracking())
				statsReporter.finishSession();
		} 
		if (ev.getSource() == undoButton) {
			if (getLevel() == 3)
				return;
			try {
				equationTree.undo();
				entryHistory.incrementRow(6);
				entryCount++;
			} catch (ExpressionException ex) {
				showMessage(stringTable[2], ex.getErrorText());
			} 
			entryField.setText("");
			refreshCanvas();
			updateScrollBar();
			if (equationTree.getDepth() == 1)
				startOverButton.setEnabled(false);
		} 
		if (ev.getSource() == newEquationButton) {
			if (getLevel() == 3) {
				clearMessage();
				messageBox.append(stringTable[3]);
				return;
			} 
			if (!equationTree.isEmpty() && this.askBeforeReset && entryHistory.isTracking() && confirmReset() == JOptionPane.NO_OPTION)
				return; 
			if (!equationTree.isEmpty()) {
			    entryHistory.incrementRow(3);
			    entryHistory.addToCell(3, 4, 1);
			}
			if (statsReporter != null && !equationTree.isEmpty() && this.entryHistory.isTracking() && this.entryHistory != null)
				statsReporter.recordResult(stringTable[1], false, this.levelSelector.getSelectedIndex() + 1);
			clearMessage();
			entryField.setText("");
			equationTree = new FractionExpression(advancedCheck.isSelected(), levelSelector.getSelectedIndex());
			refreshCanvas();
			updateScrollBar();
			evaluateButton.setEnabled(true);
			undoButton.setEnabled(true);

			appendMessage();
			entryHistory.setRowValue(6, 0);
			entryHistory.setRowValue(7, equationTree.classify());
			entryCount = 0;
		} 
		if (ev.getSource() == levelSelector) {
	      if (levelSelector.getItemAt(3) != null) {
		levelSelector.removeItemAt(3);

		clearMessage();
		messageBox.append(stringTable[5]);

		equationTree = new FractionExpression(advancedCheck.isSelected(), levelSelector.getSelectedIndex());
		refreshCanvas();
		updateScrollBar();
		evaluateButton.setEnabled(true);
		undoButton.setEnabled(true);
		appendMessage();
		entryHistory.setLevel(getLevel() + 1);
		entryHistory.setRowValue(6, 0);
		entryHistory.setRowValue(7, equationTree.classify());
	      } else {
		if (levelSelector.getSelectedIndex() != equationTree.getMode()) {
			if (!equationTree.isEmpty() && this.askBeforeReset && entryHistory.isTracking() && confirmReset() == JOptionPane.NO_OPTION) {
				levelSelector.setSelectedIndex(equationTree.getMode());
				return;
			} 
			if (!equationTree.isEmpty()) {
			    entryHistory.incrementRow(3);
			    entryHistory.addToCell(3, 4, 1);

			}
			if (statsReporter != null && !equationTree.isEmpty() && this.entryHistory.isTracking() && this.entryHistory != null)
				statsReporter.recordResult(stringTable[1], false, equationTree.getMode() + 1);
			entryHistory.setRowValue(6, 0);
			entryHistory.setRowValue(7, 0);
			entryHistory.setLevel(getLevel() + 1);
			equationTree = new FractionExpression(advancedCheck.isSelected(), levelSelector.getSelectedIndex());
			refreshCanvas();
			updateScrollBar();
			clearMessage();
			appendMessage();
			evaluateButton.setEnabled(true);
			undoButton.setEnabled(true);
			entryHistory.setRowValue(6, 0);
			entryHistory.setRowValue(7, equationTree.classify());
			entryCount = 0;
		} 

	      } 
	    } 
	    if (ev.getID() == -11) {
	      if (getLevel() == 3)
		return; 
	      for (int i = 1; i <= 3; ) {
		if (entryHistory.getSelectedLevel() == i) {
			entryHistory.setRowValue(6, entryCount);
			entryHistory.setRowValue(7, equationTree.classify());
		  if (FractionExpression.loopGuard != 0) {
			entryHistory.setCellValue(6, i, 0);
			entryHistory.setCellValue(7, i, 0);
		  } 
		} else {
			entryHistory.setCellValue(6, i, 0);
			entryHistory.setCellValue(7, i, 0);
		} 
	 	i++;
	 	if (FractionExpression.loopGuard != 0)
	 		break; 
	      }
	      }
	    if (ev.getID() == -13) {
	      if (getLevel() == 3) {
			for (int i = 0; i < 3; ) {
				entryHistory.setCellValue(7, i, 0);
			 	i++;
				if (FractionExpression.loopGuard != 0)
					break;
			} 
	      } else {
			entryHistory.setRowValue(7, equationTree.classify());
	      }
	    } 
	    if (ev.getID() == -3) {
	      if (getLevel() == 3)
		return; 
	      entryHistory.setRowValue(6, entryCount);
	      entryHistory.setRowValue(7, equationTree.classify());
	    } 
	}

	public void refreshCanvas() {	symbolCanvas.setData(equationTree);	}

	public void updateScrollBar() {
		if (equationTree.getDepth() * 35 * 2 - 290 < 0) {
			canvasScrollBar.setMaximum(0);
			if (FractionExpression.loopGuard != 0) {
				canvasScrollBar.setMaximum(equationTree.getDepth() * 35 * 2 - 290);
			} 
		} else {
			canvasScrollBar.setMaximum(equationTree.getDepth() * 35 * 2 - 290);
		} 
		canvasScrollBar.setValue(canvasScrollBar.getMaximum() - canvasScrollBar.getVisibleAmount());
		canvasScrollBar.revalidate();
	}




	public void showMessage(String title, String text) {
	    clearMessage();
	    messageBox.append(title + "\n" + text);
	}


	public int getLevel() {
		try {
			return levelSelector.getSelectedIndex(); }
		catch (NullPointerException npe) {
			System.out.println(
					stringTable[0]);
		} 
		return 0;
	}

	public int confirmReset() {
		dialog = new JOptionPane();
		JPanel panel = new JPanel(new VerticalStackLayout(stringTable[21]));
		JCheckBox checkBox = new JCheckBox(stringTable[69]);

		JTextArea textArea = new JTextArea(4, 25);
		textArea.setFont(labelFont);
		textArea.setBackground(Color.WHITE);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setEditable(false);
		textArea.append(stringTable[68]);

		panel.add(textArea, stringTable[21]);
		panel.add(checkBox, stringTable[27]);
		int i = JOptionPane.showConfirmDialog(this, panel, stringTable[67], 
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if (checkBox.isSelected())
			this.askBeforeReset = false; 
		return i;
	}

	public void appendMessage() {
	    messageBox.append(stringTable[7] + equationTree.classify() + " " + (
										(equationTree.classify() == 1) ? 
										stringTable[8] : 
										stringTable[6]) + 
			      stringTable[9]);
	}

	public void clearMessage() { messageBox.setText(""); }

	public void focusGained(FocusEvent fe) {
		if (fe.getSource() == entryField)
			entryField.selectAll();
	}


	public void focusLost(FocusEvent fe) {
		if (fe.getSource() == entryField)
			;
	}


	public void keyPressed(KeyEvent ke) {
		if (ke.getSource() == entryField && ke.getKeyCode() == KeyEvent.VK_ENTER && evaluateButton.isEnabled() && getLevel() != 3) {
	 	 
 	 		clearMessage();
			
			if (symbolCanvas.isOverflowing()) {
				showMessage(stringTable[2], errorString);
				if (FractionExpression.loopGuard == 0) {
					return;
				}
			}
			appendMessage();
			evaluateInput();
			if (symbolCanvas.isOverflowing()) {
				showMessage(stringTable[2], errorString);
			}
		}
	}

	public void keyReleased(KeyEvent keyEvent) {}


	public void keyTyped(KeyEvent keyEvent) {}

	public boolean isAdvancedEnabled() {return isAdvancedEnabled;}

	// Listed names are read from the applet; all others come from the loaded configuration.
	public String getParameter(String name) {
		return HttpsPoster.contains(name) ? super.getParameter(name) : (String) configTable.get(name);
	}

	public static void main(String[] argv) {
	    standalone = true;
	    EquationSolver app = new EquationSolver();
	    MainFrame m = new MainFrame(configTable = ConfigLoader.load(app), app, EventFilter.create(0, app));
	    ioManager = new DocumentIO(app, new AppContext(), 
				       stringTable[71], 
				       stringTable[72], false, false);

	    m.validate();
	}

	
	// Decodes the entries of the string table with a repeating XOR key.
	private static char[] stringToChars(String input) {
      char[] output = input.toCharArray();
      if (output.length < 2) {
	output[0] = (char) ((int) output[0] ^ 45);
      }
      return output;
    }
    private static String charsToString(char[] input) {
    	char[] output = input;
    	for(int i =0, len = output.length; i < len; i++) {
    		output[i] ^= (i%5 == 0 ? 'e' :
    						i%5 == 1 ? 'V' :
    							i%5 == 2 ? 8 :
    								i%5 == 3 ? 23 : '-');
    	}
    	return new String(output).intern();
    }

}
