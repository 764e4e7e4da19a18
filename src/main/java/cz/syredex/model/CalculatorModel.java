/*
 * Holds the calculator's computation state: an expression stack of ExpressionItem entries, the M
 * register, a fixed array of memory registers, the angle mode, the number base, the
 * repeat-operation state and a result history. Each entry is either a number (register) or a
 * command (operation), and the top of the stack is index 0 because push and pop act on the head of
 * the LinkedList. The history is capped by the limit read from SettingsModel when results are
 * added or when cutResultHistory runs. write and read serialize every field in one fixed order,
 * and read uses the VersionInfo to skip fields that older streams lack. reset clears any chosen
 * group of fields, and the constructor calls it so that every field starts defined.
 */
package cz.syredex.model;

import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.CalculatorErrors;
import cz.syredex.utils.CalculatorException;
import cz.syredex.utils.GoniometricMode;
import cz.syredex.utils.VersionInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Model zachycujici stav kalkulacky.
 */
public class CalculatorModel {
	
	/**
	 * The memory array is sized from this value when each instance is created, and the same value
	 * bounds getMemory, setMemory and the loops in write and reset.
	 */
	public static int MEM_NUMBER =10;
	
	/** Zasobnik vyrazu. */
	private LinkedList<ExpressionItem> expressionStack;
	
	/** Pametovy registr M (globalni). */
	private BigDecimal memoryM=BigDecimal.ZERO;
	
	/** Pametove registry (globalni). */
	private BigDecimal[] memory=new BigDecimal[MEM_NUMBER];
	
	/** Mod pro goniometrickou funkci. */
	private GoniometricMode goniometricMode;
	
	/** Modus pro numerickou soustavu. */
	private NBase nBase;
	
	/** Ve stavu true signalizuje, ze provadime opakovanou operaci.*/
	private boolean repeatOperation;
	
	/** Posledni opakovaná operace. */
	private CalculatorCommand repeatCommand;
	
	/** Posledni zadany parametr k posledni opakovane operaci. */
	private BigDecimal repeatParameter;
	
	/** Historie vypoctenych vysledku (muze jich byt omezeny pocet -- viz. {@link SettingsModel}). */
	private List<BigDecimal> resultHistory;
	
	public CalculatorModel() {
		// Both collections must exist before resetAll runs, because reset calls clear on them and
		// would otherwise throw NullPointerException.
		expressionStack=new LinkedList<ExpressionItem>();
		resultHistory=new ArrayList<BigDecimal>();
		
		// resetAll fills every memory slot with zero and sets DEG and DEC, so write can call
		// name() on the modes and store no null memory entries.
		resetAll();
	}
	
	/** Vraci zasobnik vyrazu. */
	public LinkedList<ExpressionItem> getExpressionStack() {
		return expressionStack;
	}
	
	/** Vraci true pokud je zasobnik vyrazu prazdny. */
	public boolean isStackEmpty() {
		return expressionStack.isEmpty();
	}
	
	/**
	 * Vloží na vrchol zasobniku vyrazu registr se zadanou hodnotou.
	 */
	public void pushRegister(BigDecimal value) {
		ExpressionItem item=new ExpressionItem();
		item.setRegister(value);
		
		// LinkedList.push inserts at the head, so the new item becomes index 0, which is what
		// getExpression(0), get(0) and iteration treat as the top.
		expressionStack.push(item);
	}

	/**
	 * Vlozi na vrchol zasobniku vyrazu operaci se zadanym prikazem.
	 */
	public void pushOperation(CalculatorCommand command) {
		ExpressionItem item=new ExpressionItem();
		item.setOperation(command);
		
		expressionStack.push(item);
	}
	
	/**
	 * Vloží na vrchol zasobníku zásobnikovou položku (ExpressionItem)
	 */
	public void pushExpressionItem(ExpressionItem item) {
		expressionStack.push(item);
	}
	
	/**
	 * Ziska z vrcholu zasobniku vyrazu registr, pricemz se vrchol zasobniku vyrazu zrusi.
	 * 
	 * <p><b>Pozor:</b> pokud je typ prvku na vrcholu zasobniku jiny nez registr,
	 * je vyvolan vjimec typu {@link AssertionError}.
	 */
	public BigDecimal popRegister() {
		// These asserts run only with assertions enabled; without them, an empty stack makes pop
		// throw NoSuchElementException.
		assert expressionStackSize()>0;
		assert isTopRegister();		
		
		return expressionStack.pop().getRegister();
	}
	
	/**
	 * Ziska z vrcholu zasobniku vyrazu operaci, pricemz se prvek na vrcholu zasobniku vyrazu zrusi.
	 * <p><b>Pozor:</b> pokud je typ prvku na vrcholu zasobniku vyrazu jiny nez operace,
	 * je vyvolan vjimec typu {@link AssertionError}.
	 */
	public CalculatorCommand popOperation() {
		assert expressionStackSize()>0;
		assert !isTopRegister();		
		
		return expressionStack.pop().getOperation();
	}
	
	/**
	 * Odstrani z vrcholu zasobnku vyrazu zaskobnikovou polozku a vraci ji.
	 */
	public ExpressionItem popExpressionItem() {
		// No type check is made here; on an empty stack pop throws NoSuchElementException.
		return expressionStack.pop();
	}

	
	/**
	 * V pripade neprazdneho zasobniku vyrazu returne <code>true</code>,
	 * pokud je prvek na vrcholu zasobniku vyrazu registr.
	 */
	public boolean isTopRegister() {
		assert expressionStackSize()>0;
		
		// With assertions disabled, an empty stack makes get(0) throw IndexOutOfBoundsException
		// here.
		return getExpression(0).isNumber();
	}
	
	/**
	 * V pripade neprazdneho zasobniku vyrazu a navic obsahuje-li prvek na jeho vrcholu
	 * registr, pak vraci jeho hodnotu.
	 * <p><strong>Pozor:</strong> pokud prvek na vrcholu zasobniku vyrazu je jiny nez registr,
	 * je vyvolan vyjimka typu {@link AssertionError}.
	 */
	public BigDecimal getTopRegister() {
		assert expressionStackSize()>0;
		assert isTopRegister();
		
		return getExpression(0).getRegister();
	}
	
	/**
	 * Vrací hodnotu registru, který je nejblíže vrcholu zásobníku výrazů.
	 * Zásobník výrazů nesmí být prázdný.
	 * 
	 * @return Nalezený registr, nebo null, pokud žádný nenasel.
	 */
	public BigDecimal getTopmostRegister() {
		assert expressionStackSize()>0;
		
		// Iteration runs from index 0, the top, downward, so the nearest register wins; for a
		// stack [PLUS, 5, TIMES, 3] listed from the top, the result is 5.
		for(ExpressionItem item : expressionStack)
			if(item.isNumber()) 
				return item.getRegister();

		return null;
				
	}
	
	/**
	 * Nastaví zadanou hodnotu registru na vrcholu stacku. Pokud je stack prázdný,
	 * vloží na něj nový registr.
	 * @param value - Nastavovaná hodnota
	 */
	public void setTopRegister(BigDecimal value) {
		// An empty stack gets a new register; otherwise the top item is changed in place, and with
		// assertions disabled an operation on top would become a register because setRegister sets
		// isNumber.
		if (expressionStackSize() == 0) {
			pushRegister(value);
		} else {
			ExpressionItem item = expressionStack.get(0);
			assert item.isNumber();

			item.setRegister(value);
		}
	}
	
	/**
	 * V pripade neprazdneho zasobniku vyrazu a navic obsahuje-li prvek na jeho vrcholu
	 * operaci, pak vraci jeji konstantu {@link CalculatorCommand}.
	 */
	public CalculatorCommand getTopOperation() {
		assert expressionStackSize()>0;
		assert !isTopRegister();
		
		return expressionStack.get(0).getOperation();
	}
	
	/**
	 * Vrací operaci, která je nejblíže vrcholu zásobníku výrazů.
	 * Zásobník výrazů nesmí být prázdný.
	 * 
	 * @return Nalezená operace, nebo null, pokud žádnou nenasel.
	 */
	public CalculatorCommand getTopmostOperation() {
		assert expressionStackSize()>0;
		
		// Same top-down scan as getTopmostRegister; for [5, PLUS, 3] listed from the top, the
		// result is PLUS.
		for(ExpressionItem item : expressionStack)
			if(!item.isNumber()) 
				return item.getOperation();
		
		return null;
	}
	
	/**
	 * Nastaví zadanou operaci na vrcholu stacku. Pokud je stack prázdný, vloží na něj
	 * register 0 a pak operaci danou jako parametr.
	 * 
	 * @param operation - Nastavovaná operace
	 */
	public void setTopOperation(CalculatorCommand operation) {
		if (expressionStackSize() == 0) {
			// The zero goes in first so that it ends up below the operation; setTopOperation(PLUS)
			// on an empty stack gives [PLUS, 0] from the top, so the operation has a left operand.
			pushRegister(BigDecimal.ZERO);
			pushOperation(operation);
		} else {
			ExpressionItem item = expressionStack.get(0);
			assert !item.isNumber();

			item.setOperation(operation);
		}
	}
	
	/**
	 * Vraci velikost zasobniku vyrazu. 
	 */
	public int expressionStackSize() {
		return expressionStack.size();
	}
	
	/**
	 * Vraci index posledni polozky nejvnitrnejsiho podvyrazu v zasobniku vyrazu.
	 * 
	 * <ul>
	 *  <li>Pokud je v zasobniku vyrazu otevíraci zavorka, vraci se index polozky
	 *  tesne pred nejblizsi otevíraci zavorkou od vrcholu zasobniku.</li>
	 *  
	 *  <li>Jinak se vraci <code>{@link #expressionStackSize()}-1</code>.</li>
	 * </ul>
	 * 
	 * <p>K volani teto metody je vyzadovano, aby zasobnik byl neprazdny.
	 */
	public int getInnermostSubexpressionIndex() {
		// Example: the stack [3, OPENING_BRACE, 2, PLUS, 1] listed from the top has its brace at
		// i=1, so the result is 0 and the innermost subexpression is just the 3. With no brace the
		// whole stack, up to size-1, counts.
		assert expressionStackSize()>0 : "Funkce očekává neprázdný zásobník.";
		
		// prochazi se od vrcholu zasobniku
		for(int i=0;i<expressionStackSize();i++)
		{
			ExpressionItem item=expressionStack.get(i);
			// Registers are skipped before getOperation is called, because getOperation asserts
			// that the item is not a number.
			if(item.isNumber()) continue;
			
			if(item.getOperation()==CalculatorCommand.OPENING_BRACE){
				// A brace on the very top would give index -1, so callers must push something
				// after an opening brace before asking.
				assert i>0: "Při volání této funkce by na stacku vždy mělo být něco" +
						" za otevírací závorkou.";
				return i-1;
			}
		}
		
		// pokud jsme v zasobniku nenasli zadnou zavorku, pak se pocita s celym zasobnikem
		return expressionStackSize()-1;
	}
	
	/**
	 * Vraci konkretni polozku zasobniku vyrazu.
	 */
	public ExpressionItem getExpression(int index) {
		return expressionStack.get(index);
	}
	
	/**
	 * Vymaze zasobnik vyrazu.
	 */
	public void clearExpressionStack() {
		expressionStack.clear();
	}
	
	/**
	 * Vraci pocet operaci se zadanym prikazem v zasobniku vyrazu.
	 */
	public int getOperatorCount(CalculatorCommand command) {
		int count=0;
		// Each matching operation is counted, whatever its depth in the stack; registers are
		// skipped first because getOperation asserts on them.
		for(ExpressionItem item : expressionStack)
			if(!item.isNumber() && item.getOperation()==command)
				count++;
		
		return count;
	}
		
	/**
	 * Vraci globalni registr M. 
	 */
	public BigDecimal getMemoryM() {
		return memoryM;
	}
	
	/**
	 * Nastavi globalni registr M. 
	 */
	public void setMemoryM(BigDecimal value) {
		memoryM=value;
	}
		
	/**
	 * Vraci globalni pametovy reegistr s zadanym indexem.
	 */
	public BigDecimal getMemory(int index) {
		// An index outside 0 to MEM_NUMBER-1 raises CalculatorException with
		// PARAMETERS_OUT_OF_RANGE instead of ArrayIndexOutOfBoundsException; with MEM_NUMBER 10,
		// index 10 is rejected.
		if(index>=0 && index<MEM_NUMBER){
			return memory[index];
		}
		else throw new CalculatorException(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
	}
	
	/**
	 * Nastavi globalni pametovy registr s zadanym indexem.
	 */
	public void setMemory(int index, BigDecimal value) {
		// Same range rule as getMemory; the value is stored as given, including null.
		if(index>=0 && index<MEM_NUMBER){
			memory[index]=value;
		}
		else throw new CalculatorException(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
	}
	
	/** Vraci mod pro goniometricke funkce. */
	public GoniometricMode getGoniometricMode() {
		return goniometricMode;
	}

	/** Nastavi mod pro goniometricke funkce. */
	public void setGoniometricMode(GoniometricMode mode) {
		this.goniometricMode = mode;
	}
	
	/** Vraci aktualni numerickou soustavu vypoctu. */
	public NBase getNBase() {
		return nBase;
	}
	
	/** Nastavi numerickou soustavu vypoctu. */
	public void setNBase(NBase nBase) {
		this.nBase = nBase;
	}
			
	/** Vraci priznak, zda se provadi opakovana operace. */
	public boolean isRepeatOperation() {
		return repeatOperation;
	}

	/** Nastavi priznak, zda se provadi opakovana operace. */
	public void setRepeatOperation(boolean repeatOperation) {
		this.repeatOperation = repeatOperation;
	}

	/** Vraci posledni opakovanou operaci. */
	public CalculatorCommand getRepeatCommand() {
		return repeatCommand;
	}

	/** Nastavi posledni opakovanou operaci. */
	public void setRepeatCommand(CalculatorCommand repeatCommand) {
		this.repeatCommand = repeatCommand;
	}

	/** Vraci posledni zadany parametr k posledni opakovane operaci. */
	public BigDecimal getRepeatParameter() {
		return repeatParameter;
	}

	/** Nastavi posledni zadany parametr k posledni opakovane operaci. */
	public void setRepeatParameter(BigDecimal repeatParameter) {
		this.repeatParameter = repeatParameter;
	}

	/** Vraci historii vysledku. */
	public List<BigDecimal> getResultHistory() {
		return resultHistory;
	}
	
	/** Prida vysledek do historie vysledku. */
	public void addResult(BigDecimal result, boolean overwrite) {
		// jestlize je zapnuto overwrite, pak smazeme stejny vysledek z historie (pokud se tedy v zasobniku vysledku
		// nachazi)
		if (overwrite) {
			// removeAll uses BigDecimal.equals, which also compares scale, so with 2.0 already in
			// the history, adding 2.00 removes nothing.
			resultHistory.removeAll(Collections.singleton(result));
		}
		
		// korekce velikosti bufferu -- pokud je omezena velikost bufferu, pak zkontrolujeme, zda jsme nahodou
		// neprekrocili tuto nastavenou velikost a pripadne ji korigujeme
		if (SettingsModel.getInstance().getMaxResultHistorySize() != SettingsModel.NO_MAX_RESULT_HISTORY_LIMIT) {
			// A limit of -1 means unlimited. At or above the limit, exactly one oldest entry is
			// dropped before the append; with limit 3 and history [a, b, c], adding d gives [b, c,
			// d]. A history that is already over the limit shrinks only through cutResultHistory.
			if (resultHistory.size() >= SettingsModel.getInstance().getMaxResultHistorySize()) {
				// odstranime nejstarsi vysledek z historie
				resultHistory.remove(0);
			}
		}
		
		resultHistory.add(result);
	}
	
	/** 
	 * Zkrati historii vysledku na maximalni velikost ulozenou v {@link SettingsModel}.
	 * Pouzita je jen tehdy, je-li maximalni velikost omezena (neni -1). */
	public void cutResultHistory() {
		int maxSize = SettingsModel.getInstance().getMaxResultHistorySize();
		if (maxSize != SettingsModel.NO_MAX_RESULT_HISTORY_LIMIT) {
			// The size is captured before the loop because each remove shrinks the list; with size
			// 7 and limit 5 the loop removes the two oldest entries, and with size 4 it removes
			// none.
			int historySize = resultHistory.size();
			for (int i = 0; i < historySize - maxSize; i++) {
				resultHistory.remove(0);
			}
		}
	}
		
	/**
	 * Zapise instanci modelu.
	 */
	public void write(ObjectOutputStream out) throws IOException{
		// Stream layout: item count, then for each item from the top a boolean followed by the
		// register object or the operation name; then M, MEM_NUMBER memory objects, angle mode
		// name, history count and values, base name, repeat flag, command name and repeat
		// parameter. read must consume exactly this order.
		out.writeInt(expressionStack.size());
		for(ExpressionItem item : expressionStack){
			out.writeBoolean(item.isNumber);
			// The outer class can read ExpressionItem's private fields directly. Operations are
			// stored by enum name, so renaming a CalculatorCommand constant makes saved stacks
			// unreadable by valueOf.
			if(item.isNumber)
				out.writeObject(item.register);
			else
				out.writeUTF(item.operation.name());
		}
		
		out.writeObject(memoryM);
		for(int i=0;i<MEM_NUMBER;i++)
			out.writeObject(memory[i]);
		
		out.writeUTF(goniometricMode.name());
		
		// historie vysledku
		out.writeInt(resultHistory.size());
		for(BigDecimal value : resultHistory)
			out.writeObject(value);
		
		out.writeUTF(nBase.name());
		
		// opakovaná operace
		out.writeBoolean(repeatOperation);
		// writeObject is used because writeUTF cannot write null; read mirrors this with
		// readObject and a String cast.
		out.writeObject(repeatCommand !=null? repeatCommand.name() : null);
		out.writeObject(repeatParameter);
	}
	
	/**
	 * Cte instanci modelu, kterou predchozi instance {@link #write(ObjectOutputStream)}.
	 */
	@SuppressWarnings("unchecked")
	public void read(ObjectInputStream in, VersionInfo version) throws IOException, ClassNotFoundException{
		int size=in.readInt();
		expressionStack.clear();
		// Items arrive top first and are appended to the tail with add, which keeps the top at
		// index 0; using push here would reverse the stack.
		for(int i=0;i<size;i++){
			ExpressionItem item=new ExpressionItem();
			item.isNumber=in.readBoolean();
			if(item.isNumber)
				item.register=(BigDecimal)in.readObject();
			else
				item.operation=CalculatorCommand.valueOf(in.readUTF());
			
			expressionStack.add(item);
		}
		
		memoryM=(BigDecimal)in.readObject();
		for(int i=0;i<MEM_NUMBER;i++)
			memory[i]=(BigDecimal)in.readObject();
		
		goniometricMode=GoniometricMode.valueOf(in.readUTF());
		
		// od verze 1.2
		if (version.gte(1, 2, 0)) {
			int historySize = in.readInt();

			for(int i=0;i<historySize;i++)
				resultHistory.add((BigDecimal)in.readObject());
		}
					
		// od verze 2.0
		if (version.gte(2, 0, 0)) {
			nBase=NBase.valueOf(in.readUTF());
		}
		
		// od verze 2.3
		if (version.gte(2, 3, 0)) {
			repeatOperation=in.readBoolean();
			String commandName = (String) in.readObject();
			repeatCommand = commandName!=null? CalculatorCommand.valueOf(commandName) : null;
			repeatParameter=(BigDecimal)in.readObject();
		}
	}
		
	
	/** Nastavi data modelu podle modelu zadaneho. */
	public void setData(CalculatorModel model){
		// nastavene uschovaneho objektu
		expressionStack=model.expressionStack;
		// Like the expression stack above, the memory array and the history list are assigned by
		// reference, so afterwards this model and the source share them and changes through either
		// one show in both.
		memoryM=model.memoryM;
		memory=model.memory;
		goniometricMode=model.goniometricMode;
		resultHistory=model.resultHistory;
		nBase=model.nBase;
		repeatOperation=model.repeatOperation;
		repeatCommand=model.repeatCommand;
		repeatParameter=model.repeatParameter;
	}
	
	/**
	 * Resetuje model na specifikovane objekty. 
	 * @param onMathEngine - Zda se ma resetovat matematicka cast (zasobnik vyrazu,
	 * goniometricky mod, soustava a opakovana operace).
	 * @param onMemoryRegisters  - Zda se ma resetovat globalni registr M a pole pametovych registru.
	 * @param onLongClear  - Zda se ma resetovat historie vysledku.
	 */
	public void reset(boolean onMathEngine, boolean onMemoryRegisters, boolean onLongClear){
		if(onMathEngine){
			// The math group returns to an empty stack, DEG angles, the DEC base and no pending
			// repeat operation.
			expressionStack.clear();
			goniometricMode=GoniometricMode.DEG;
			nBase=NBase.DEC;
			repeatOperation = false;
			repeatCommand = null;
			repeatParameter = null;
		}
		
		if(onMemoryRegisters){
			// Memory slots are set to zero rather than null, so getMemory never returns null after
			// a reset unless setMemory stores one.
			memoryM=BigDecimal.ZERO;
			for(int i=0;i<MEM_NUMBER;i++)
				memory[i]=BigDecimal.ZERO;
		}
		
		if(onLongClear){
			resultHistory.clear();
		}
	}
	
	/** Resetuje vsechny objekty v modelu. */
	public void resetAll(){
		reset(true, true, true);
	}
	
	
	
	/**
	 * Instance teto uvnitr tridy je polozkou zasobniku vyrazu.
	 */
	public class ExpressionItem{
		/**
		 * isNumber selects which of register and operation is meaningful; each setter flips it, so
		 * an item holds one kind at a time while the other field keeps its old value. As a
		 * non-static inner class, each item refers to its owning model.
		 */
		private boolean isNumber;		// true pokud tato polozka je registr
		private BigDecimal register;
		/**
		 * A new item is neither kind until a setter runs; isNumber starts false and operation
		 * starts as EMPTY, while register starts null.
		 */
		private CalculatorCommand operation=CalculatorCommand.EMPTY;
				
		/** Pro dotazovani na druh polozky polozky: register/operace. */
		public boolean isNumber() {
			return isNumber;
		}
		
		public CalculatorCommand getOperation() {
			// The assert catches reads of the wrong kind when assertions are enabled; otherwise
			// the stale field is returned.
			assert !isNumber;
			
			return operation;
		}
		
		public void setOperation(CalculatorCommand operation) {
			this.operation = operation;
			this.isNumber=false;
		}
		
		public BigDecimal getRegister() {
			// With assertions disabled, a register read on an operation item returns whatever
			// register holds, null for items made by setOperation.
			assert isNumber;
			return register;
		}
		public void setRegister(BigDecimal register) {
			this.register = register;
			this.isNumber=true;
		}
		
	}
}
