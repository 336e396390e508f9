// Replacement for the NetMonster core library (not served by any registry): one method per
// cell technology; ICell.let calls the one that fits.
package cz.mroczis.netmonster.core.model.cell;

public interface ICellProcessor<T> {

    T processGsm(CellGsm cell);

    T processWcdma(CellWcdma cell);

    T processTdscdma(CellTdscdma cell);

    T processLte(CellLte cell);

    T processNr(CellNr cell);

    T processCdma(CellCdma cell);
}
