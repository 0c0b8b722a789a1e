"""
Forward XAFS Fourier transform of chi(k) with Larch's xftf; the result is |chi(R)| on an R axis.
"""
from larch import Group
from larch.xafs import xftf


def run(data, xaxis, kweight, window, dk, kmin, kmax, rmax_out, **kwargs):
    group = Group()
    xftf(xaxis, data, group=group, kweight=kweight, window=window, dk=dk,
         kmin=kmin, kmax=kmax, rmax_out=rmax_out)
    return {"data": group.chir_mag, "xaxis": group.r}
