"""
Reverse XAFS Fourier transform of chi(R) with Larch's xftr; the result is chi(q), the real part of
the back-transform, on a q axis.
"""
from larch import Group
from larch.xafs import xftr


def run(data, xaxis, rweight, window, dr, rmin, rmax, qmax_out, **kwargs):
    group = Group()
    xftr(xaxis, data, group=group, rweight=rweight, window=window, dr=dr,
         rmin=rmin, rmax=rmax, qmax_out=qmax_out)
    return {"data": group.chiq_re, "xaxis": group.q}
