/*
 * Holds one firmware image cut into 256-byte blocks for transfer, with its target address range,
 * byte-sum checksum and descriptive fields. loadData sets the address, length, end address, block
 * count, checksum and blocks together from one byte array. The setters change single fields and
 * recompute nothing, and getBlock needs loadData to have run first.
 */
package com.example.sdk.firmware;

public class FirmwareImage {

	private int address = 0;
	private int endAddress = 0;
	private int length = 0;
	private int checksum = 0;
	private byte type = 0;
	private String name = "";
	private String version = "";
	private String description = "";
	private int blockCount = 0;

	private byte[][] blocks = null;

	public int getAddress() {
		return this.address;
	}

	/**
	 * The end address is exclusive (address plus length) and the block count rounds up, so 600
	 * bytes give 3 blocks of 256, 256 and 88 bytes. An empty array gives 0 blocks, so the
	 * final-block step indexes -1 and throws ArrayIndexOutOfBoundsException.
	 */
	public int loadData(int addr, byte[] cnt) {
		this.address = addr;
		this.length = cnt.length;
		this.endAddress = this.address + this.length;
		this.blockCount = (this.length % 256 != 0 ? this.length / 256 + 1
				: this.length / 256);

		this.checksum = 0;
		for (int i = 0; i < this.length; i++) {

			// Bytes are added as unsigned values 0..255, so 0xFF and 0x01 sum to 256.
			int k = cnt[i];
			if (k < 0)
				k += 256;
			this.checksum += k;
		}

		this.blocks = new byte[blockCount][];
		for (int i = 0; i < blockCount - 1; i++) {
			this.blocks[i] = new byte[256];
			for (int j = 0; j < 256; j++)
				blocks[i][j] = cnt[i * 256 + j];
		}

		// A length that is an exact multiple of 256 makes the last block full; otherwise the last
		// block holds only the remainder.
		if (this.length % 256 == 0) {
			this.blocks[this.blockCount - 1] = new byte[256];
			for (int j = 0; j < 256; j++)
				this.blocks[this.blockCount - 1][j] = cnt[(this.blockCount - 1)
						* 256 + j];
		} else {
			this.blocks[this.blockCount - 1] = new byte[this.length % 256];
			for (int j = 0; j < this.length % 256; j++)
				this.blocks[blockCount - 1][j] = cnt[(blockCount - 1) * 256 + j];
		}
		return 0;
	}

	public void setType(byte t) {
		this.type = t;
	}

	public void setAddress(int iaddr) {
		this.address = iaddr;
	}

	public void setName(String iname) {
		this.name = iname;
	}

	public int getEndAddress() {
		return this.endAddress;
	}

	public void setEndAddress(int iendaddr) {
		this.endAddress = iendaddr;
	}

	public void setVersion(String iversion) {
		this.version = iversion;
	}

	public int getLength() {
		return this.length;
	}

	public void setDescription(String idesc) {
		this.description = idesc;
	}

	public void setLength(int ilength) {
		this.length = ilength;
	}

	public int getChecksum() {
		return this.checksum;
	}

	public void setChecksum(int icheck) {
		this.checksum = icheck;
	}

	public byte getType() {
		return type;
	}

	public void setBlockCount(int iblockcount) {
		this.blockCount = iblockcount;
	}

	public String getName() {
		return this.name;
	}

	public byte[] getBlock(int n) {
		return this.blocks[n];
	}

	public String getVersion() {
		return this.version;
	}

	public String getDescription() {
		return this.description;
	}

	public int getBlockCount() {
		return this.blockCount;
	}
}
