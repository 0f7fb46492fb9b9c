/*
 * Fixed table of 20 ChannelSettings. The constructor fills every slot, so no entry is null, and
 * count starts at zero.
 */
package app.tallaza;

public final class SlotTable {
	public final ChannelSettings[] slots = new ChannelSettings[20];
	public int count = 0;

	public SlotTable() {
		int i = 0;
		this.count = 0;
		while (true) {
			if (i >= this.slots.length) {
				return;
			}
			this.slots[i] = new ChannelSettings();
			i++;
		}
	}
}
