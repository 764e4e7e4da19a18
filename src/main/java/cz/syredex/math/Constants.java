/*
 * Builds, in a static initializer, the groups of named physical constants exposed through the
 * public groups field. Most values are decimal literals parsed straight into BigDecimal, while
 * vacuum permeability, permittivity and impedance are computed from the speed of light at
 * MathEngine.mc precision, so the three stay consistent with it. Each Constant pairs a dotted key
 * with an HTML-marked symbol, its value and an HTML unit string. Each ConstantGroup is appended to
 * groups in the order it is built, so groups is filled once, when the class is first initialized.
 */
package cz.syredex.math;

import cz.syredex.utils.Constant;
import cz.syredex.utils.ConstantGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains the built in constants and several constant definitions.
 *
 * @see Constant
 */

public class Constants {

    /**
     * Groups of constants.
     */
    public static List<ConstantGroup> groups = new ArrayList<ConstantGroup>();

    static {
        // Parsed from an integer string, c0 has scale 0 and no rounding, so the c0 squared used
        // for eps0 starts from the exact 17-digit product 89875517873681764 before MathEngine.mc
        // rounds it.
        final BigDecimal c0 = new BigDecimal("299792458");
        // Computed as the product of MathEngine.FOUR, MathEngine.PI and 1e-7, each multiplication
        // rounded by MathEngine.mc, so its digits follow that context's precision rather than a
        // typed literal; the string 1e-7 parses to unscaled 1 with scale 7.
        final BigDecimal mu0 = MathEngine.FOUR.multiply(MathEngine.PI, MathEngine.mc).multiply(new BigDecimal("1e-7"), MathEngine.mc);
        // Computed as 1 / mu0 / c0², dividing twice under MathEngine.mc; with a context of finite
        // precision each quotient is rounded, whereas a plain BigDecimal divide throws
        // ArithmeticException on a non-terminating result such as this one.
        final BigDecimal eps0 = BigDecimal.ONE.divide(mu0, MathEngine.mc).divide(c0.multiply(c0, MathEngine.mc), MathEngine.mc);
        // Impedance is mu0 times c0 under the same context, so Z0, eps0 and mu0 all rest on the
        // one c0 value and MathEngine's constants, and changing c0 moves all three together.
        final BigDecimal Z0 = mu0.multiply(c0, MathEngine.mc);

        // universal constants
        ConstantGroup cug = new ConstantGroup("constantGroup.universal");
        // Constant arguments are a dotted key, a symbol marked up with HTML i, sub and sup tags,
        // the BigDecimal value and a unit string with the same markup; the derived values are
        // passed as computed, not re-parsed.
        cug.addConstant(new Constant("constant.charImpedVac", "<i>Z</i><sub>0</sub>", Z0, "Ω"));
        cug.addConstant(new Constant("constant.electricConst", "<i>ε</i><sub>0</sub>", eps0, "F m<sup>-1</sup>"));
        cug.addConstant(new Constant("constant.magneticConst", "<i>μ</i><sub>0</sub>", mu0, "N A<sup>-2</sup>"));
        // Literals are parsed from strings, so each is the exact decimal written: 6.67384e-11
        // becomes unscaled 667384 with scale 16, with none of the binary rounding a double literal
        // would bring.
        cug.addConstant(new Constant("constant.newtonianGravitation", "<i>G</i>", new BigDecimal("6.67384e-11"), "m<sup>3</sup> kg<sup>-1</sup> s<sup>-2</sup>"));
        cug.addConstant(new Constant("constant.planckConst", "<i>h</i>", new BigDecimal("6.62606957e-34"), "J s"));
        cug.addConstant(new Constant("constant.planckLength", "<i>l</i><sub>p</sub>", new BigDecimal("1.616199e-35"), "m"));
        cug.addConstant(new Constant("constant.planckMass", "<i>m</i><sub>p</sub>", new BigDecimal("2.17651e-8"), "kg"));
        cug.addConstant(new Constant("constant.planckTemp", "<i>T</i><sub>p</sub>", new BigDecimal("1.416833e32"), "K"));
        cug.addConstant(new Constant("constant.planckTime", "<i>t</i><sub>p</sub>", new BigDecimal("5.39106e-44"), "s"));
        // c0 is passed here too, so the listed speed of light is the same value the derived
        // entries above were computed from.
        cug.addConstant(new Constant("constant.speedOfLightVac", "<i>c</i>", c0, "m s<sup>-1</sup>"));
        // The universal group is added first, so it is at index 0 of groups; inserting a group
        // ahead of another shifts the index of every group after it.
        groups.add(cug);
        // electromagnetic constants
        ConstantGroup cemg = new ConstantGroup("constantGroup.electromagnetic");
        // Exponents need not be normalized: 927.400968e-26 parses to unscaled 927400968 with scale
        // 32, which equals 9.27400968e-24.
        cemg.addConstant(new Constant("constant.bohrMagneton", "<i>μ</i><sub>B</sub>", new BigDecimal("927.400968e-26"), "J T<sup>-1</sup>"));
        cemg.addConstant(new Constant("constant.conductQuantum", "<i>G</i><sub>0</sub>", new BigDecimal("7.7480917346e-5"), "S"));
        cemg.addConstant(new Constant("constant.elementaryCharge", "<i>e</i>", new BigDecimal("1.602176565e-19"), "C"));
        // A negative scale is kept as written: 483597.870e9 has unscaled 483597870 and scale -6,
        // value 4.8359787e14, and the trailing zero stays in the representation, which matters
        // wherever equals rather than compareTo compares it or its string is printed.
        cemg.addConstant(new Constant("constant.josephsonConst", "<i>K</i><sub>J</sub>", new BigDecimal("483597.870e9"), "Hz V<sup>-1</sup>"));
        cemg.addConstant(new Constant("constant.magneticFluxQuantum", "<i>Φ</i><sub>0</sub>", new BigDecimal("2.067833758e-15"), "Wb"));
        cemg.addConstant(new Constant("constant.nuclearMagneton", "<i>μ</i><sub>N</sub>", new BigDecimal("5.05078353e-27"), "J T<sup>-1</sup>"));
        cemg.addConstant(new Constant("constant.vonKlitzingConst", "<i>R</i><sub>K</sub>", new BigDecimal("25812.8074434"), "Ω"));
        groups.add(cemg);
        // atomic constants
        ConstantGroup cato = new ConstantGroup("constantGroup.atomic");
        // The atomic group holds the most entries of the six; they appear alphabetically by key
        // only because they were written in that sequence, as nothing here sorts them.
        cato.addConstant(new Constant("constant.alphaParticleMass", "<i>m</i><sub>α</sub>", new BigDecimal("6.64465675e-27"), "kg"));
        cato.addConstant(new Constant("constant.bohrRadius", "<i>a</i><sub>0</sub>", new BigDecimal("0.52917721092e-10"), "m"));
        cato.addConstant(new Constant("constant.classElectronRadius", "<i>r</i><sub>e</sub>", new BigDecimal("2.8179403267e-15"), "m"));
        cato.addConstant(new Constant("constant.comptonWavelength", "<i>λ</i><sub>C</sub>", new BigDecimal("2.4263102389e-12"), "m"));
        // Dimensionless values pass an empty unit string rather than null.
        cato.addConstant(new Constant("constant.deuteronGFactor", "<i>g</i><sub>d</sub>", new BigDecimal("0.8574382308"), ""));
        cato.addConstant(new Constant("constant.deuteronMagnMoment", "<i>μ</i><sub>d</sub>", new BigDecimal("0.433073489e-26"), "J T<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.deuteronMass", "<i>m</i><sub>d</sub>", new BigDecimal("3.34358348e-27"), "kg"));
        cato.addConstant(new Constant("constant.deuteronRmsChargeRad", "<i>r</i><sub>d</sub>", new BigDecimal("2.1424e-15"), "m"));
        // The minus sign is part of the literal, so negative g-factors and magnetic moments are
        // stored as negative BigDecimal values.
        cato.addConstant(new Constant("constant.electronGFactor", "<i>g</i><sub>e</sub>", new BigDecimal("-2.00231930436153"), ""));
        cato.addConstant(new Constant("constant.electronGyromagRat", "<i>γ</i><sub>e</sub>", new BigDecimal("1.760859708e11"), "s<sup>-1</sup> T<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.electronMagnMoment", "<i>μ</i><sub>e</sub>", new BigDecimal("-928.476430e-26"), "J T<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.electronMagnMomentAnomaly", "<i>a</i><sub>e</sub>", new BigDecimal("1.15965218076e-3"), ""));
        cato.addConstant(new Constant("constant.electronMass", "<i>m</i><sub>e</sub>", new BigDecimal("9.10938291e-31"), "kg"));
        cato.addConstant(new Constant("constant.fineStructConst", "<i>α</i>", new BigDecimal("7.2973525698e-3"), ""));
        cato.addConstant(new Constant("constant.hartreeEnergy", "<i>E</i><sub>h</sub>", new BigDecimal("4.35974434e-18"), "J"));
        cato.addConstant(new Constant("constant.helionGFactor", "<i>g</i><sub>h</sub>", new BigDecimal("-4.255250613"), ""));
        cato.addConstant(new Constant("constant.helionMagnMoment", "<i>μ</i><sub>h</sub>", new BigDecimal("-1.074617486e-26"), "J T<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.helionMass", "<i>m</i><sub>h</sub>", new BigDecimal("5.00641234e-27"), "kg"));
        cato.addConstant(new Constant("constant.muonComptonWavelength", "<i>λ</i><sub>C,μ</sub>", new BigDecimal("11.73444103e-15"), "m"));
        cato.addConstant(new Constant("constant.muonGFactor", "<i>g</i><sub>μ</sub>", new BigDecimal("-2.0023318418"), ""));
        cato.addConstant(new Constant("constant.muonMagnMoment", "<i>μ</i><sub>μ</sub>", new BigDecimal("-4.49044807e-26"), "J T<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.muonMagnMomentAnomaly", "<i>a</i><sub>μ</sub>", new BigDecimal("1.16592091e-3"), ""));
        cato.addConstant(new Constant("constant.muonMass", "<i>m</i><sub>μ</sub>", new BigDecimal("1.883531475e-28"), "kg"));
        cato.addConstant(new Constant("constant.neutronComptonWavelength", "<i>λ</i><sub>C,n</sub>", new BigDecimal("1.3195909068e-15"), "m"));
        cato.addConstant(new Constant("constant.neutronGFactor", "<i>g</i><sub>n</sub>", new BigDecimal("-3.82608545"), ""));
        cato.addConstant(new Constant("constant.neutronGyromagRat", "<i>γ</i><sub>n</sub>", new BigDecimal("1.83247179e8"), "s<sup>-1</sup> T<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.neutronMagnMoment", "<i>μ</i><sub>n</sub>", new BigDecimal("-0.96623647e-26"), "J T<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.neutronMass", "<i>m</i><sub>n</sub>", new BigDecimal("1.674927351e-27"), "kg"));
        cato.addConstant(new Constant("constant.protonComptonWavelength", "<i>λ</i><sub>C,p</sub>", new BigDecimal("1.32140985623e-15"), "m"));
        cato.addConstant(new Constant("constant.protonGFactor", "<i>g</i><sub>p</sub>", new BigDecimal("5.585694713"), ""));
        cato.addConstant(new Constant("constant.protonGyromagRat", "<i>γ</i><sub>p</sub>", new BigDecimal("2.675222005e8"), "s<sup>-1</sup> T<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.protonMagnMoment", "<i>μ</i><sub>p</sub>", new BigDecimal("1.410606743e-26"), "J T<sup>-1</sup>"));
        // A prime in a symbol is a plain apostrophe inside the HTML string and needs no escaping
        // in Java or in HTML text.
        cato.addConstant(new Constant("constant.protonMagnShieldCor", "<i>σ'</i><sub>p</sub>", new BigDecimal("25.694e-6"), ""));
        cato.addConstant(new Constant("constant.protonMass", "<i>m</i><sub>p</sub>", new BigDecimal("1.672621777e-27"), "kg"));
        cato.addConstant(new Constant("constant.protonRmsChargeRad", "<i>r</i><sub>p</sub>", new BigDecimal("0.8775e-15"), "m"));
        // Written without an exponent, this value parses with scale 6 and keeps all 14 significant
        // digits as typed.
        cato.addConstant(new Constant("constant.rydbergConst", "<i>R</i><sub>∞</sub>", new BigDecimal("10973731.568539"), "m<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.shieldHelionGyromagRat", "<i>γ'</i><sub>h</sub>", new BigDecimal("2.037894659e8"), "s<sup>-1</sup> T<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.shieldHelionMagnMoment", "<i>μ'</i><sub>h</sub>", new BigDecimal("-1.074553044e-26"), "J T<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.shieldProtonGyromagRat", "<i>γ'</i><sub>p</sub>", new BigDecimal("2.675153268e8"), "s<sup>-1</sup> T<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.shieldProtonMagnMoment", "<i>μ'</i><sub>p</sub>", new BigDecimal("1.410570499e-26"), "J T<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.tauComptonWavelength", "<i>λ</i><sub>C,τ</sub>", new BigDecimal("0.697787e-15"), "m"));
        cato.addConstant(new Constant("constant.tauMass", "<i>m</i><sub>τ</sub>", new BigDecimal("3.16747e-27"), "kg"));
        cato.addConstant(new Constant("constant.thomsonCrossSect", "<i>σ</i><sub>e</sub>", new BigDecimal("0.6652458734e-28"), "m<sup>2</sup>"));
        cato.addConstant(new Constant("constant.tritonGFactor", "<i>g</i><sub>t</sub>", new BigDecimal("5.957924896"), ""));
        cato.addConstant(new Constant("constant.tritonMagnMoment", "<i>μ</i><sub>t</sub>", new BigDecimal("1.504609447e-26"), "J T<sup>-1</sup>"));
        cato.addConstant(new Constant("constant.tritonMass", "<i>m</i><sub>t</sub>", new BigDecimal("5.00735630e-27"), "kg"));
        // A symbol may hold text outside the italic tags, here sin with a superscript 2 before the
        // angle symbol.
        cato.addConstant(new Constant("constant.weakMixAngle", "sin<sup>2</sup> <i>θ</i><sub>W</sub>", new BigDecimal("0.2223"), ""));
        groups.add(cato);
        // physico-chemical constants
        ConstantGroup cphc = new ConstantGroup("constantGroup.phyChe");
        cphc.addConstant(new Constant("constant.atomicMassConst", "<i>m</i><sub>u</sub>", new BigDecimal("1.660538921e-27"), "kg"));
        // The symbol string may list alternative symbols separated by a comma, as N_A and L here.
        cphc.addConstant(new Constant("constant.avogardoConst", "<i>N</i><sub>A</sub>, <i>L</i>", new BigDecimal("6.02214129e23"), "mol<sup>-1</sup>"));
        cphc.addConstant(new Constant("constant.boltzmannConst", "<i>k</i>", new BigDecimal("1.3806488e-23"), "J K<sup>-1</sup>"));
        cphc.addConstant(new Constant("constant.faradayConst", "<i>F</i>", new BigDecimal("96485.3365"), "C mol<sup>-1</sup>"));
        cphc.addConstant(new Constant("constant.firstRadConst", "<i>c</i><sub>1</sub>", new BigDecimal("3.74177153e-16"), "W m<sup>2</sup>"));
        cphc.addConstant(new Constant("constant.loschmidtConst100", "<i>n</i><sub>0</sub>", new BigDecimal("2.6516462e25"), "m<sup>-3</sup>"));
        // This entry shares its symbol with the one above, as the molar volume and Sackur-Tetrode
        // pairs below do, so the symbol alone does not tell them apart; only the keys, ending in
        // 100 and 101, and the values differ.
        cphc.addConstant(new Constant("constant.loschmidtConst101", "<i>n</i><sub>0</sub>", new BigDecimal("2.6867805e25"), "m<sup>-3</sup>"));
        cphc.addConstant(new Constant("constant.molarGasConst", "<i>R</i>", new BigDecimal("8.3144621"), " J mol<sup>-1</sup> K<sup>-1</sup>"));
        cphc.addConstant(new Constant("constant.molarVolumeIdealGas100", "<i>V</i><sub>m</sub>", new BigDecimal("22.710953e-3"), "m<sup>3</sup> mol<sup>-1</sup>"));
        cphc.addConstant(new Constant("constant.molarVolumeIdealGas101", "<i>V</i><sub>m</sub>", new BigDecimal("22.413968e-3"), "m<sup>3</sup> mol<sup>-1</sup>"));
        // These values are dimensionless ratios, hence the S0 / R symbol and the empty unit.
        cphc.addConstant(new Constant("constant.sacurTetrodeConst100", "<i>S</i><sub>0</sub> / <i>R</i>", new BigDecimal("-1.1517078"), ""));
        cphc.addConstant(new Constant("constant.sacurTetrodeConst101", "<i>S</i><sub>0</sub> / <i>R</i>", new BigDecimal("-1.1648708"), ""));
        cphc.addConstant(new Constant("constant.secondRadConst", "<i>c</i><sub>2</sub>", new BigDecimal("1.4387770e-2"), "m K"));
        cphc.addConstant(new Constant("constant.stefanBoltzmannConst", "<i>σ</i>", new BigDecimal("5.670373e-8"), "W m<sup>-2</sup> K<sup>-4</sup>"));
        cphc.addConstant(new Constant("constant.wienDisplLawConst", "<i>b</i>", new BigDecimal("2.8977721e-3"), "m K"));
        groups.add(cphc);
        // adopted values
        ConstantGroup cadv = new ConstantGroup("constantGroup.adopted");
        cadv.addConstant(new Constant("constant.convJosephsonConst", "<i>K</i><sub>J-90</sub>", new BigDecimal("483597.9e9"), "Hz V<sup>-1</sup>"));
        cadv.addConstant(new Constant("constant.convVonKlitzingConst", "<i>R</i><sub>K-90</sub>", new BigDecimal("25812.807"), "Ω"));
        cadv.addConstant(new Constant("constant.molarMassConst", "<i>M</i><sub>u</sub>", new BigDecimal("1e-3"), "kg mol<sup>-1</sup>"));
        // 12e-3 parses to unscaled 12 with scale 3, value 0.012, ten times the 1e-3 of the entry
        // above.
        cadv.addConstant(new Constant("constant.molarMassC12Const", "<i>M</i>(<sup>12</sup>C)", new BigDecimal("12e-3"), "kg mol<sup>-1</sup>"));
        cadv.addConstant(new Constant("constant.stdAccelOfGravity", "<i>g</i><sub>n</sub>", new BigDecimal("9.80665"), "m s<sup>-2</sup>"));
        // Symbols need not use HTML at all; atm here and ssp below are plain text.
        cadv.addConstant(new Constant("constant.stdAtmosphere", "atm", new BigDecimal("101325"), "Pa"));
        cadv.addConstant(new Constant("constant.stdStatePressure", "ssp", new BigDecimal("100000"), "Pa"));
        // The adopted group is the fifth one added to groups.
        groups.add(cadv);
        // X-ray and other angstrom star constants
        ConstantGroup cxrg = new ConstantGroup("constantGroup.xRay");
        // Å* and the x-unit symbols below mix plain text and HTML tags in one string.
        cxrg.addConstant(new Constant("constant.angstromStar", "Å*", new BigDecimal("1.00001495e-10"), "m"));
        cxrg.addConstant(new Constant("constant.cuXUnit", "xu(CuK<i>α</i><sub>1</sub>)", new BigDecimal("1.00207697e-13"), "m"));
        cxrg.addConstant(new Constant("constant.latticeParSilicon", "<i>a</i>", new BigDecimal("543.1020504e-12"), "m"));
        cxrg.addConstant(new Constant("constant.moXUnit", "xu(MoK<i>α</i><sub>1</sub>)", new BigDecimal("1.00209952e-13"), "m"));
        cxrg.addConstant(new Constant("constant.molarVolSilicon", "<i>V</i><sub>m</sub>(Si)", new BigDecimal("12.05883301e-6"), "m<sup>3</sup> mol<sup>-1</sup>"));
        // A key may continue with digits after its dot, as 220 here; it is passed to Constant as a
        // plain string like any other key.
        cxrg.addConstant(new Constant("constant.220LatSpacSilicon", "<i>d</i><sub>220</sub>", new BigDecimal("192.0155714e-12"), "m"));
        // The X-ray group is the sixth and last one added; since this runs only in the static
        // initializer, groups already holds all six groups once any code first uses Constants, and
        // nothing in this class adds or removes entries afterwards.
        groups.add(cxrg);
    }

}
