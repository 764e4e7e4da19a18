package cz.syredex.view;

import cz.syredex.model.DisplayNumberInfo;
import cz.syredex.utils.Constant;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Rozhraní pro grafické prostředí pro získávání příkazů od uživatele.
 *
 */
public interface ICalculatorView {

    /**
     * Otevře výstupní proud do souboru se stavem kalkulačky.
     *
     * @return výstupní proud
     *
     * @throws IOException
     *              chyba při otevření souboru
     */
    public FileOutputStream getStateFileOutputStream() throws IOException;

    /**
     * Otevře vstupní proud ze souboru se stavem kalkulačky.
     *
     * @return vstupní proud
     *
     * @throws IOException
     *              chyba při otevření souboru
     */
    public FileInputStream getStateFileInputStream() throws IOException;

    /**
     * Vrací aktuálně nastavené téma.
     *
     * @return aktuálně nastavené téma aplikace
     */
    public Object getCurrentTheme();

    /**
     * Otevře kalkulačku na velikost menu.
     */
    public void openMenu();
    
    /**
     * Zavře kalkulačku na velikost původní.
     */
    public void closeMenu();

    /**
     * Vrací aktuální stav kalkulačky vzhledem k menu.
     *
     * @return stav kalkulačky
     */
    public boolean isMenuOpen();

    /**
     * Přesune kurzor v editovatelném textovém poli vlevo o jeden znak.
     */
    public void displayMoveLeft();

    /**
     * Přesune kurzor v editovatelném textovém poli vpravo o jeden znak.
     */
    public void displayMoveRight();

    /**
     * Přesune kurzor v editovatelném textovém poli na začátek.
     */
    public void displayMoveHome();

    /**
     * Přesune kurzor v editovatelném textovém poli na konec.
     */
    public void displayMoveEnd();

    /**
     * Vytvoří nový seznam aktuálně zobrazených tlačítek a hotkeys.
     */
    public void recreateButtonBox();

    /**
     * Aktualizuje displejový panel.
     */
    public void refreshDisplay();

    /**
     * Aktualizuje vizuální aspekty GUI.
     */
    public void refresh();

    /**
     * Metoda vrací index položky z historie, kterou uživatel
     * zvolil.
     *
     * @param history
     *              historie výsledků
     *
     * @param realIndexes
     *              pozice nabízených výsledků v historii výsledků
     *
     * @return index vybrané položky
     */
    public int chooseHistoryResult(List<DisplayNumberInfo> history, List<Integer> realIndexes);

    /**
     * Metoda vrací konstantu, kterou uživatel zvolil.
     *
     * @return vybraná konstanta nebo null, pokud uživatel výběrový dialog zrušil
     */
    public Constant chooseConstant();

    /**
     * Zobrazí chybové hlášení.
     *
     * @param message
     *              zpráva
     */
    public void errorMessageBox(String message);

    /**
     * Zobrazí dialogové okno v případě vyskytnuté chyby IO.
     *
     * @param message
     *              popis chyby
     *
     * @param e
     *              zachycená výjimka
     */
    public void ioErrorMessageBox(String message, Exception e);

    /**
     * Zkopíruje daný řetězec do schránky.
     *
     * @param text
     *          řetězec pro vložení do schránky
     */
    public void copyToClipboard(String text);

    /**
     * Zkopíruje daný řetězec do schránky.
     *
     * @param text
     *          text pro vložení do schránky
     *
     * @param exponent
     *          exponent, připojený za "e", pokud není prázdný
     */
    public void copyToClipboard(String text, String exponent);

    /**
     * Vrací text ze schránky.
     *
     * @return text ze schránky
     */
    public String pasteFromClipboard();

}
